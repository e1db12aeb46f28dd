/*
 * Holds a response whose message is a list of UMessage records, each with two float amounts, money
 * and moneys, and a dateline string; it only stores and prints values.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class RechargeRecordsResult {
	private int status;
	private String content;
	private List<UMessage> message;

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

	public List<UMessage> getMessage() {
		return message;
	}

	public void setMessage(List<UMessage> message) {
		this.message = message;
	}

	/**
	 * The only constructor takes all three values, so there is no no-argument form. The list
	 * reference is stored as passed in.
	 */
	public RechargeRecordsResult(int status, String content,
			List<UMessage> message) {
		super();
		this.status = status;
		this.content = content;
		this.message = message;
	}

	@Override
	public String toString() {
		return "RechargeRecordsResult [status=" + status + ", content="
				+ content + ", message=" + message + "]";
	}

	public class UMessage {
		/**
		 * money and moneys are float, so values such as 0.1 are stored approximately, and sums of
		 * them can pick up small errors.
		 */
		private float money;
		private String dateline;

		public float getMoney() {
			return money;
		}

		public void setMoney(float money) {
			this.money = money;
		}

		public String getDateline() {
			return dateline;
		}

		public void setDateline(String dateline) {
			this.dateline = dateline;
		}

		@Override
		public String toString() {
			return "UMessage [money=" + money + ", dateline=" + dateline
					+ ", moneys=" + moneys + "]";
		}

		public float getMoneys() {
			return moneys;
		}

		public void setMoneys(float moneys) {
			this.moneys = moneys;
		}

		private float moneys;
	}

}
