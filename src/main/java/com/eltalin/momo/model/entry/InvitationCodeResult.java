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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
