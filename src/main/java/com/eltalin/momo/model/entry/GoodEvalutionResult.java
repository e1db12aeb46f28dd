package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商品评价列表
 * @类名 GoodEvalutionResult
 */
public class GoodEvalutionResult {
	private String content;
	private List<GoodEvalutionResult.GoodEvalution> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<GoodEvalutionResult.GoodEvalution> getData() {
		return data;
	}
	public void setData(List<GoodEvalutionResult.GoodEvalution> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GoodEvalution {
		private String userName;
		private String addTime;
		private float rank;
		private String content;
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getAddTime() {
			return addTime;
		}
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public float getRank() {
			return rank;
		}
		public void setRank(float rank) {
			this.rank = rank;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
}
