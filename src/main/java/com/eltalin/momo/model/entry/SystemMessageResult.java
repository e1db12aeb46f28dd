/*
 * Only content and an int status; no message list is carried here.
 */
package com.eltalin.momo.model.entry;

/**
 * 系统消息
 * @类名 SystemMessageResult
 */
public class SystemMessageResult {
	private String content;
	private int status;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
}
