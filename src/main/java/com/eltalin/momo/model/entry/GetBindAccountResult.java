package com.eltalin.momo.model.entry;

/**
 * 已绑定的提现账户
 * @类名 GetBindAccountResult
 */
public class GetBindAccountResult {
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
