package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * GoodCommentResult
 * @类名 GoodCommentResult
 */
public class GoodCommentResult {
	private List<GoodCommentResult.GoodComment> data;
	private int status;
	public List<GoodCommentResult.GoodComment> getData() {
		return data;
	}
	public void setData(List<GoodCommentResult.GoodComment> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GoodComment {
	}
}
