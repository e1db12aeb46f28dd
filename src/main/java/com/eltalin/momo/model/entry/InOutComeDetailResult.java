/*
 * Getter-only income and expense detail response: status, content text and entries each holding
 * four strings: moneys, name, remarks and times. Amounts and times stay unparsed, so any sign
 * handling, sum or sorting is left to the caller.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 收支明细
 * @类名 InOutComeDetailResult
 */
public class InOutComeDetailResult {
	private String content;
	private List<InOutComeDetailResult.InOutComeDetail> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<InOutComeDetailResult.InOutComeDetail> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class InOutComeDetail {
		private String moneys;
		private String name;
		private String remarks;
		private String times;
		public String getMoneys() {
			return moneys;
		}
		public String getName() {
			return name;
		}
		public String getRemarks() {
			return remarks;
		}
		public String getTimes() {
			return times;
		}
	}
}
