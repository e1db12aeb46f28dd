/*
 * Carries just an int status and a content string; unset they read 0 and null.
 */
package com.eltalin.momo.model.entry;

/**
 * 快速通话结果
 * @类名 QuickCallResult
 */
public class QuickCallResult {
	private String content;
	private int status;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
}
