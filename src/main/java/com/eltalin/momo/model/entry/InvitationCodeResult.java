/*
 * Getter-only invitation code result holding content text and an int status.
 */
package com.eltalin.momo.model.entry;

/**
 * 邀请码
 * @类名 InvitationCodeResult
 */
public class InvitationCodeResult {
	private String content;
	private int status;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
}
