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
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public double getShippingFee() {
		return shippingFee;
	}
	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public static class CartGoods {
	}
}
