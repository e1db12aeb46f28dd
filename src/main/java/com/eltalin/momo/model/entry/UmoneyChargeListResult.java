/*
 * Holds status, content and a data list of UmoneyCharge entries, each with an int id and content,
 * money and num as strings.
 */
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
	public List<UmoneyChargeListResult.UmoneyCharge> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class UmoneyCharge {
		/**
		 * Each entry's own content, separate from the outer result's content.
		 */
		private String content;
		private int id;
		private String money;
		private String num;
		public String getContent() {
			return content;
		}
		public int getId() {
			return id;
		}
		public String getMoney() {
			return money;
		}
		public String getNum() {
			return num;
		}
	}
}
