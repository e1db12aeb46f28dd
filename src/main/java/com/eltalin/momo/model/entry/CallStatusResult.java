/*
 * Holds a status code, a content text and an integer duration, read through getters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 通话状态（剩余通话时间）
 * @类名 CallStatusResult
 */
public class CallStatusResult {
	private String content;
	private int duration;
	private int status;
	public String getContent() {
		return content;
	}
	public int getDuration() {
		return duration;
	}
	public int getStatus() {
		return status;
	}
}
