package com.eltalin.momo.model.entry;

/**
 * 购物车商品数量
 * @类名 CartItemResult
 */
public class CartItemResult {
	private int number;
	private int status;
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
