/*
 * Getter-only invitation list result with just an int status and content text.
 */
package com.eltalin.momo.model.entry;

/**
 * 邀请列表
 * @类名 InvitationList
 */
public class InvitationList {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
