package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * GoodEvalutionResult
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
	}
}
