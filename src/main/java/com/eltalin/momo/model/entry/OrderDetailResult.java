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
	public void setContent(String content) {
		this.content = content;
	}
	public OrderDetailResult.OrderInfo getData() {
		return data;
	}
	public void setData(OrderDetailResult.OrderInfo data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class Goods {
		private List<String> gift;
		private String goodsAttr;
		private String goodsImg;
		private String goodsName;
		private int goodsNumber;
		private String goodsPrice;
		public List<String> getGift() {
			return gift;
		}
		public void setGift(List<String> gift) {
			this.gift = gift;
		}
		public String getGoodsAttr() {
			return goodsAttr;
		}
		public void setGoodsAttr(String goodsAttr) {
			this.goodsAttr = goodsAttr;
		}
		public String getGoodsImg() {
			return goodsImg;
		}
		public void setGoodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public int getGoodsNumber() {
			return goodsNumber;
		}
		public void setGoodsNumber(int goodsNumber) {
			this.goodsNumber = goodsNumber;
		}
		public String getGoodsPrice() {
			return goodsPrice;
		}
		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}
	}
	public static class Logistic {
		private String context;
		private String time;
		public String getContext() {
			return context;
		}
		public void setContext(String context) {
			this.context = context;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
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
		public void setGoods(List<OrderDetailResult.Goods> goods) {
			this.goods = goods;
		}
		public OrderDetailResult.Logistic getLogistic() {
			return logistic;
		}
		public void setLogistic(OrderDetailResult.Logistic logistic) {
			this.logistic = logistic;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getOrderSn() {
			return orderSn;
		}
		public void setOrderSn(String orderSn) {
			this.orderSn = orderSn;
		}
		public int getOrderStatus() {
			return orderStatus;
		}
		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}
		public OrderDetailResult.Payment getPayment() {
			return payment;
		}
		public void setPayment(OrderDetailResult.Payment payment) {
			this.payment = payment;
		}
		public OrderDetailResult.Receiving getReceiving() {
			return receiving;
		}
		public void setReceiving(OrderDetailResult.Receiving receiving) {
			this.receiving = receiving;
		}
	}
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
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getDealTime() {
			return dealTime;
		}
		public void setDealTime(String dealTime) {
			this.dealTime = dealTime;
		}
		public String getDiscount() {
			return discount;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public String getFreight() {
			return freight;
		}
		public void setFreight(String freight) {
			this.freight = freight;
		}
		public String getOrderTime() {
			return orderTime;
		}
		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}
		public String getPay() {
			return pay;
		}
		public void setPay(String pay) {
			this.pay = pay;
		}
	}
	public static class Receiving {
		private String address;
		private String consignee;
		private String tel;
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getConsignee() {
			return consignee;
		}
		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}
		public String getTel() {
			return tel;
		}
		public void setTel(String tel) {
			this.tel = tel;
		}
	}
}
