/*
 * Getter-only voice actor system message result holding an int status and content text.
 */
package com.eltalin.momo.model.entry;

/**
 * 声优系统消息
 * @类名 CvSystemMessageResult
 */
public class CvSystemMessageResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
