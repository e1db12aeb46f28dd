/*
 * Only an int status and a content string, both unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 我的礼物
 * @类名 MyGiftResult
 */
public class MyGiftResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
