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
	public void setContent(String content) {
		this.content = content;
	}
	public List<UMessage> getMessage() {
		return message;
	}
	public void setMessage(List<UMessage> message) {
		this.message = message;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class UMessage {
		private String dateline;
		private String money;
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
	}
}
