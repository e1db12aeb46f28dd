package com.eltalin.momo.model.entry;

/**
 * 购物车结算
 * @类名 CountCartResult
 */
public class CountCartResult {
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
