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
	public void setContent(String content) {
		this.content = content;
	}
	public RefundInfoResult.RefundInfo getData() {
		return data;
	}
	public void setData(RefundInfoResult.RefundInfo data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class RefundInfo {
		private int status;
		private String time;
		private String way;
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public String getWay() {
			return way;
		}
		public void setWay(String way) {
			this.way = way;
		}
	}
}
