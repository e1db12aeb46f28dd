/*
 * Only an int status and a content string, unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 我的访客
 * @类名 MyVisitorResult
 */
public class MyVisitorResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
