/*
 * Holds content, status and an int data value, each 0 or null until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 普通通话订单
 * @类名 NomalCallResult
 */
public class NomalCallResult {
	private String content;
	private int data;
	private int status;
	public String getContent() {
		return content;
	}
	public int getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
