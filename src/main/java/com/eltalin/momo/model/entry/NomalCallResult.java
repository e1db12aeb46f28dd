package com.eltalin.momo.model.entry;

/**
 * 普通通话订单
 * @类名 NomalCallResult
 */
public class NomalCallResult {
	private String content;
	private int data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getData() {
		return data;
	}
	public void setData(int data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
