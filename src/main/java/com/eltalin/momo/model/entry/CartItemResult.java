/*
 * Holds an integer number and a status code, both 0 unless assigned.
 */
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
	public int getStatus() {
		return status;
	}
}
