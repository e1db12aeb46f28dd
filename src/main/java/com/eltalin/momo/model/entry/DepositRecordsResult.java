/*
 * Getter-only withdrawal record response whose entries sit under message rather than data. Each
 * UMessage carries its own int status beside the dateline and two amount strings, money and
 * moneys.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 提现记录
 * @类名 DepositRecordsResult
 */
public class DepositRecordsResult {
	private String content;
	private List<DepositRecordsResult.UMessage> message;
	private int status;
	public String getContent() {
		return content;
	}
	public List<DepositRecordsResult.UMessage> getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public static class UMessage {
		private String dateline;
		private String money;
		private String moneys;
		/**
		 * Per-record status, separate from the response-level status above.
		 */
		private int status;
		public String getDateline() {
			return dateline;
		}
		public String getMoney() {
			return money;
		}
		public String getMoneys() {
			return moneys;
		}
		public int getStatus() {
			return status;
		}
	}
}
