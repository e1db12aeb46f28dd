/*
 * Holds four integers, code, duration, isLauncher and status, plus a content text; isLauncher is
 * an int, not a boolean.
 */
package com.eltalin.momo.model.entry;

/**
 * 五毛聊天价格与订单
 * @类名 Chat5PriceResult
 */
public class Chat5PriceResult {
	private int code;
	private String content;
	private int duration;
	private int isLauncher;
	private int status;
	public int getCode() {
		return code;
	}
	public String getContent() {
		return content;
	}
	public int getDuration() {
		return duration;
	}
	public int getIsLauncher() {
		return isLauncher;
	}
	public int getStatus() {
		return status;
	}
}
