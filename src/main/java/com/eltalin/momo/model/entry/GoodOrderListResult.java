/*
 * Getter-only order list response: status, content text and a list of GoodsOrder. Each order holds
 * its own status, an int discount, a string count, shipping and total fees as strings, and the
 * goods it contains. Money values are strings here, so totals must be parsed before any
 * arithmetic.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 订单列表
 * @类名 GoodOrderListResult
 */
public class GoodOrderListResult {
	private String content;
	private List<GoodsOrder> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<GoodsOrder> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class GoodsOrder {
		private String count;
		private int discount;
		private List<GoodOrderListResult.GoodsOrder.Goods> goods;
		private int orderId;
		private String shippingFee;
		/**
		 * Order-level status, distinct from the response status above.
		 */
		private int status;
		private String totalFee;
		public String getCount() {
			return count;
		}
		public int getDiscount() {
			return discount;
		}
		public List<GoodOrderListResult.GoodsOrder.Goods> getGoods() {
			return goods;
		}
		public int getOrderId() {
			return orderId;
		}
		public String getShippingFee() {
			return shippingFee;
		}
		public int getStatus() {
			return status;
		}
		public String getTotalFee() {
			return totalFee;
		}
		/**
		 * One line item; goodsPrice is a string and goodsNumber an int, so a line total needs
		 * parsing first, e.g. "12.50" times 2 gives 25.0.
		 */
		public static class Goods {
			private String goodsName;
			private String goodsAttr;
			private String goodsPrice;
			private int goodsNumber;
			private String goodsImg;
			public String getGoodsName() {
				return goodsName;
			}
			public String getGoodsAttr() {
				return goodsAttr;
			}
			public String getGoodsPrice() {
				return goodsPrice;
			}
			public int getGoodsNumber() {
				return goodsNumber;
			}
			public String getGoodsImg() {
				return goodsImg;
			}
		}
	}
}
