/*
 * Holds a response made of an int status, a content string and a nested UMessage carrying four int
 * fields; it only stores and prints values.
 */
package com.eltalin.momo.model.entry;

public class PersonalUmoneyResult {
	private int status;
	private String content;
	private UMessage message;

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

	public UMessage getMessage() {
		return message;
	}

	public void setMessage(UMessage message) {
		this.message = message;
	}

	public PersonalUmoneyResult(int status, String content, UMessage message) {
		super();
		this.status = status;
		this.content = content;
		this.message = message;
	}

	@Override
	public String toString() {
		return "PersonalUmoneyResult [status=" + status + ", content="
				+ content + ", message=" + message + "]";
	}

	/**
	 * Inner class, so creating one needs an enclosing PersonalUmoneyResult. The constructor sets
	 * only assetsU and money, leaving assetsF and isSeiyuu at 0 until their setters run.
	 */
	public class UMessage {
		private int assetsU;
		private int money;
		
		public UMessage(int assetsU, int money) {
			super();
			this.assetsU = assetsU;
			this.money = money;
		}

		public int getAssetsF() {
			return assetsF;
		}

		public void setAssetsF(int assetsF) {
			this.assetsF = assetsF;
		}

		public int getAssetsU() {
			return assetsU;
		}

		public void setAssetsU(int assetsU) {
			this.assetsU = assetsU;
		}

		public int getMoney() {
			return money;
		}

		public void setMoney(int money) {
			this.money = money;
		}

		public int getIsSeiyuu() {
			return isSeiyuu;
		}

		public void setIsSeiyuu(int isSeiyuu) {
			this.isSeiyuu = isSeiyuu;
		}

		@Override
		public String toString() {
			return "UMessage [assetsU=" + assetsU + ", money=" + money + "]";
		}

		/**
		 * These two fields are declared after the methods and are not set by the constructor, so
		 * they stay at the int default of 0.
		 */
		private int assetsF;
		private int isSeiyuu;

	}

}
