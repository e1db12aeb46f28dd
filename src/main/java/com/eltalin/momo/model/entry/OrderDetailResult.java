/*
 * Models one order's detail as a tree: the result holds status, content and an OrderInfo under
 * data, and OrderInfo groups a Goods list, one Logistic, one Payment and one Receiving with
 * message, orderSn and an int orderStatus. Amounts in Payment and prices in Goods are strings, so
 * any arithmetic needs parsing first. Each nested object is null when unassigned, so a caller
 * walking data, then payment, then amount must check every step.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 订单详情
 * @类名 OrderDetailResult
 */
public class OrderDetailResult {
	private String content;
	private OrderDetailResult.OrderInfo data;
	private int status;
	public String getContent() {
		return content;
	}
	public OrderDetailResult.OrderInfo getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Goods {
		private List<String> gift;
		private String goodsAttr;
		private String goodsImg;
		private String goodsName;
		/**
		 * An int count, while goodsPrice is text; a line total for 2 at "9.90" needs parsing to
		 * reach 19.80.
		 */
		private int goodsNumber;
		private String goodsPrice;
		public List<String> getGift() {
			return gift;
		}
		public String getGoodsAttr() {
			return goodsAttr;
		}
		public String getGoodsImg() {
			return goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public int getGoodsNumber() {
			return goodsNumber;
		}
		public String getGoodsPrice() {
			return goodsPrice;
		}
	}
	/**
	 * One tracking record of context and time text; OrderInfo keeps a single one, not a list.
	 */
	public static class Logistic {
		private String context;
		private String time;
		public String getContext() {
			return context;
		}
		public String getTime() {
			return time;
		}
	}
	public static class OrderInfo {
		private List<OrderDetailResult.Goods> goods;
		private OrderDetailResult.Logistic logistic;
		private String message;
		private String orderSn;
		private int orderStatus;
		private OrderDetailResult.Payment payment;
		private OrderDetailResult.Receiving receiving;
		public List<OrderDetailResult.Goods> getGoods() {
			return goods;
		}
		public OrderDetailResult.Logistic getLogistic() {
			return logistic;
		}
		public String getMessage() {
			return message;
		}
		public String getOrderSn() {
			return orderSn;
		}
		public int getOrderStatus() {
			return orderStatus;
		}
		public OrderDetailResult.Payment getPayment() {
			return payment;
		}
		public OrderDetailResult.Receiving getReceiving() {
			return receiving;
		}
	}
	/**
	 * All six values, including amount, freight and discount, are strings.
	 */
	public static class Payment {
		private String amount;
		private String dealTime;
		private String discount;
		private String freight;
		private String orderTime;
		private String pay;
		public String getAmount() {
			return amount;
		}
		public String getDealTime() {
			return dealTime;
		}
		public String getDiscount() {
			return discount;
		}
		public String getFreight() {
			return freight;
		}
		public String getOrderTime() {
			return orderTime;
		}
		public String getPay() {
			return pay;
		}
	}
	public static class Receiving {
		private String address;
		private String consignee;
		private String tel;
		public String getAddress() {
			return address;
		}
		public String getConsignee() {
			return consignee;
		}
		public String getTel() {
			return tel;
		}
	}
}
