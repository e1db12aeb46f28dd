/*
 * Getter-only U-coin spending response whose records sit under message rather than data; each
 * UMessage holds a dateline and a number, both strings.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * U币消费记录
 * @类名 ConsumeRecordsResult
 */
public class ConsumeRecordsResult {
	private String content;
	private List<ConsumeRecordsResult.UMessage> message;
	private int status;
	public String getContent() {
		return content;
	}
	public List<ConsumeRecordsResult.UMessage> getMessage() {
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
