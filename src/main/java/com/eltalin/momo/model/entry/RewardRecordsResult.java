/*
 * Holds status, content and a message list of UMessage entries, each a dateline string and a money
 * string.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 打赏记录
 * @类名 RewardRecordsResult
 */
public class RewardRecordsResult {
	private String content;
	private List<UMessage> message;
	private int status;
	public String getContent() {
		return content;
	}
	public List<UMessage> getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public static class UMessage {
		private String dateline;
		/**
		 * Text, so any sum needs parsing first.
		 */
		private String money;
		public String getDateline() {
			return dateline;
		}
		public String getMoney() {
			return money;
		}
	}
}
