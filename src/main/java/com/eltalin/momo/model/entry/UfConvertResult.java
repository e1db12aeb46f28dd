/*
 * Only an int status and a content string, both unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * U币兑换结果
 * @类名 UfConvertResult
 */
public class UfConvertResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
