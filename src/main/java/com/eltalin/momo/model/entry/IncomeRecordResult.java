/*
 * Getter-only income record result with only an int status and content text.
 */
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
	public String getContent() {
		return content;
	}
}
