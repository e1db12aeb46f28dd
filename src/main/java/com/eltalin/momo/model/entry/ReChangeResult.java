/*
 * Only an int status and a content string, unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 充值结果
 * @类名 ReChangeResult
 */
public class ReChangeResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
