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
	public void setContent(String content) {
		this.content = content;
	}
	public List<DepositRecordsResult.UMessage> getMessage() {
		return message;
	}
	public void setMessage(List<DepositRecordsResult.UMessage> message) {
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
		private String moneys;
		private int status;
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
		public String getMoneys() {
			return moneys;
		}
		public void setMoneys(String moneys) {
			this.moneys = moneys;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
	}
}
