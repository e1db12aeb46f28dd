package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * U币充值套餐
 * @类名 UmoneyChargeListResult
 */
public class UmoneyChargeListResult {
	private String content;
	private List<UmoneyChargeListResult.UmoneyCharge> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<UmoneyChargeListResult.UmoneyCharge> getData() {
		return data;
	}
	public void setData(List<UmoneyChargeListResult.UmoneyCharge> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class UmoneyCharge {
		private String content;
		private int id;
		private String money;
		private String num;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getNum() {
			return num;
		}
		public void setNum(String num) {
			this.num = num;
		}
	}
}
