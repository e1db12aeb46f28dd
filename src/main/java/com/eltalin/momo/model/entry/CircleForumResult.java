/*
 * Wraps a status code, a content text and a list of ThreadInfo circles, each with int fid and hot
 * fields and four strings. This ThreadInfo is a separate nested type from the like-named ones in
 * other result classes, so they are not interchangeable.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 圈子列表
 * @类名 CircleForumResult
 */
public class CircleForumResult {
	private String content;
	private int status;
	private List<CircleForumResult.ThreadInfo> threadInfo;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public List<CircleForumResult.ThreadInfo> getThreadInfo() {
		return threadInfo;
	}
	public static class ThreadInfo {
		private int fid;
		private String description;
		private String hardness;
		private int hot;
		private String icon;
		private String name;
		public int getFid() {
			return fid;
		}
		public String getDescription() {
			return description;
		}
		public String getHardness() {
			return hardness;
		}
		public int getHot() {
			return hot;
		}
		public String getIcon() {
			return icon;
		}
		public String getName() {
			return name;
		}
	}
}
