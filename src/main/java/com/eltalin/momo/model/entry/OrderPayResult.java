/*
 * Holds a payment reply: status, content, a data string, orderAmount as a double, an int payId,
 * tn, and a WeixinPrePay under wxpaylist; NewOrderPayResult inherits all of it.
 */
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
	public String getData() {
		return data;
	}
	public double getOrderAmount() {
		return orderAmount;
	}
	public int getPayId() {
		return payId;
	}
	public int getStatus() {
		return status;
	}
	public String getTn() {
		return tn;
	}
	public WeixinPrePay getWxpaylist() {
		return wxpaylist;
	}
}
