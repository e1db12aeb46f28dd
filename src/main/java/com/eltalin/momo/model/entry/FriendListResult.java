/*
 * Getter-only friend list result exposing only an int status and content text.
 */
package com.eltalin.momo.model.entry;

/**
 * 好友列表
 * @类名 FriendListResult
 */
public class FriendListResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
