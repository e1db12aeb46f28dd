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
