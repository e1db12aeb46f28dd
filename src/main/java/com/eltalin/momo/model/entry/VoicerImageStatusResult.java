/*
 * Only an int status and a content string, both unset until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 声优认证状态
 * @类名 VoicerImageStatusResult
 */
public class VoicerImageStatusResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
