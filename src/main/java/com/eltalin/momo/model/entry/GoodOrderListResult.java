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
	public void setContent(String content) {
		this.content = content;
	}
	public List<GoodsOrder> getData() {
		return data;
	}
	public void setData(List<GoodsOrder> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GoodsOrder {
		private String count;
		private int discount;
		private List<GoodOrderListResult.GoodsOrder.Goods> goods;
		private int orderId;
		private String shippingFee;
		private int status;
		private String totalFee;
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public int getDiscount() {
			return discount;
		}
		public void setDiscount(int discount) {
			this.discount = discount;
		}
		public List<GoodOrderListResult.GoodsOrder.Goods> getGoods() {
			return goods;
		}
		public void setGoods(List<GoodOrderListResult.GoodsOrder.Goods> goods) {
			this.goods = goods;
		}
		public int getOrderId() {
			return orderId;
		}
		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}
		public String getShippingFee() {
			return shippingFee;
		}
		public void setShippingFee(String shippingFee) {
			this.shippingFee = shippingFee;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getTotalFee() {
			return totalFee;
		}
		public void setTotalFee(String totalFee) {
			this.totalFee = totalFee;
		}
		public static class Goods {
			private String goodsName;
			private String goodsAttr;
			private String goodsPrice;
			private int goodsNumber;
			private String goodsImg;
			public String getGoodsName() {
				return goodsName;
			}
			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}
			public String getGoodsAttr() {
				return goodsAttr;
			}
			public void setGoodsAttr(String goodsAttr) {
				this.goodsAttr = goodsAttr;
			}
			public String getGoodsPrice() {
				return goodsPrice;
			}
			public void setGoodsPrice(String goodsPrice) {
				this.goodsPrice = goodsPrice;
			}
			public int getGoodsNumber() {
				return goodsNumber;
			}
			public void setGoodsNumber(int goodsNumber) {
				this.goodsNumber = goodsNumber;
			}
			public String getGoodsImg() {
				return goodsImg;
			}
			public void setGoodsImg(String goodsImg) {
				this.goodsImg = goodsImg;
			}
		}
	}
}
