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
	public void setContent(String content) {
		this.content = content;
	}
	public List<InOutComeDetailResult.InOutComeDetail> getData() {
		return data;
	}
	public void setData(List<InOutComeDetailResult.InOutComeDetail> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class InOutComeDetail {
		private String moneys;
		private String name;
		private String remarks;
		private String times;
		public String getMoneys() {
			return moneys;
		}
		public void setMoneys(String moneys) {
			this.moneys = moneys;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getRemarks() {
			return remarks;
		}
		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}
		public String getTimes() {
			return times;
		}
		public void setTimes(String times) {
			this.times = times;
		}
	}
}
