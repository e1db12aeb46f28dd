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
