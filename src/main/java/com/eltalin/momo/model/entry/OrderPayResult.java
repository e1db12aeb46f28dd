package com.eltalin.momo.model.entry;

import com.eltalin.momo.entry.WeixinPrePay;

/**
 * 订单支付信息
 * @类名 OrderPayResult
 */
public class OrderPayResult {
	private String content;
	private String data;
	private double orderAmount;
	private int payId;
	private int status;
	private String tn;
	private WeixinPrePay wxpaylist;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public double getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTn() {
		return tn;
	}
	public void setTn(String tn) {
		this.tn = tn;
	}
	public WeixinPrePay getWxpaylist() {
		return wxpaylist;
	}
	public void setWxpaylist(WeixinPrePay wxpaylist) {
		this.wxpaylist = wxpaylist;
	}
}
