/*
 * Getter-only goods comment response: status plus a list of comments, each with user name, add
 * time, text and a float rank, so fractional ratings such as 4.5 are kept rather than truncated.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商品评论
 * @类名 GoodCommentResult
 */
public class GoodCommentResult {
	private List<GoodCommentResult.GoodComment> data;
	private int status;
	public List<GoodCommentResult.GoodComment> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class GoodComment {
		private String userName;
		private String addTime;
		private float rank;
		private String content;
		public String getUserName() {
			return userName;
		}
		public String getAddTime() {
			return addTime;
		}
		public float getRank() {
			return rank;
		}
		public String getContent() {
			return content;
		}
	}
}
