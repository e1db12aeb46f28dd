/*
 * Holds just an int status and a content string, both unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 通用返回结果：状态码与提示内容
 * @类名 StatusResult
 */
public class StatusResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
