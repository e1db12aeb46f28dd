/*
 * Getter-only goods evaluation list response: status, content text and entries with user name, add
 * time, text and a float rank. GoodEvalution has the same fields as GoodCommentResult.GoodComment
 * but is a separate type, so one cannot be passed where the other is expected.
 */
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
	public List<GoodEvalutionResult.GoodEvalution> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class GoodEvalution {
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
