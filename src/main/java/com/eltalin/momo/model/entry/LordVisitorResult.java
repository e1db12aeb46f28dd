package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 主页访客
 * @类名 LordVisitorResult
 */
public class LordVisitorResult {
	private String content;
	private List<LordVisitorResult.LordVisitor> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<LordVisitorResult.LordVisitor> getData() {
		return data;
	}
	public void setData(List<LordVisitorResult.LordVisitor> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class LordVisitor {
		private String avatar;
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
