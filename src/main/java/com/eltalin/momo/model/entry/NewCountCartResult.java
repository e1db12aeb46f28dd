/*
 * Holds an int status, shippingFee and total as doubles and discount as a string; no arithmetic
 * happens here, so total is only what was stored.
 */
package com.eltalin.momo.model.entry;

/**
 * 购物车结算（运费、优惠与合计）
 * @类名 NewCountCartResult
 */
public class NewCountCartResult {
	private String discount;
	private double shippingFee;
	private int status;
	private double total;
	public String getDiscount() {
		return discount;
	}
	public double getShippingFee() {
		return shippingFee;
	}
	public int getStatus() {
		return status;
	}
	public double getTotal() {
		return total;
	}
	public static class CartGoods {
	}
}
