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
	public void setStatus(int status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
