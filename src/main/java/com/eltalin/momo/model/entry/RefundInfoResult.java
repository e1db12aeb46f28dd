/*
 * Holds status, content and one RefundInfo under data; RefundInfo has its own int status beside
 * time and way strings.
 */
package com.eltalin.momo.model.entry;

/**
 * 退款进度
 * @类名 RefundInfoResult
 */
public class RefundInfoResult {
	private String content;
	private RefundInfoResult.RefundInfo data;
	private int status;
	public String getContent() {
		return content;
	}
	public RefundInfoResult.RefundInfo getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class RefundInfo {
		/**
		 * Separate from the outer result's status; the two can hold different values.
		 */
		private int status;
		private String time;
		private String way;
		public int getStatus() {
			return status;
		}
		public String getTime() {
			return time;
		}
		public String getWay() {
			return way;
		}
	}
}
