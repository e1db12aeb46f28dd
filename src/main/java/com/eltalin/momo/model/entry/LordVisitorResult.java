/*
 * Getter-only visitor response: status, content text and a list of LordVisitor entries that each
 * carry only an avatar string.
 */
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
	public List<LordVisitorResult.LordVisitor> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class LordVisitor {
		private String avatar;
		public String getAvatar() {
			return avatar;
		}
	}
}
