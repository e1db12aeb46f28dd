/*
 * Getter-only result of a cart settlement call: an int status and content text.
 */
package com.eltalin.momo.model.entry;

/**
 * 购物车结算
 * @类名 CountCartResult
 */
public class CountCartResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
