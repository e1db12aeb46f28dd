/*
 * Getter-only U-coin income record response whose entries sit under message, not data; each
 * UMessage holds dateline and number strings, shaped like ConsumeRecordsResult's entries but a
 * separate type.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * U币收入记录
 * @类名 IncomeRecordsResult
 */
public class IncomeRecordsResult {
	private String content;
	private List<IncomeRecordsResult.UMessage> message;
	private int status;
	public String getContent() {
		return content;
	}
	public List<IncomeRecordsResult.UMessage> getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public static class UMessage {
		private String dateline;
		private String number;
		public String getDateline() {
			return dateline;
		}
		public String getNumber() {
			return number;
		}
	}
}
