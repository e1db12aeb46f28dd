package com.eltalin.momo.model.entry;

/**
 * 收入记录
 * @类名 IncomeRecordResult
 */
public class IncomeRecordResult {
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
