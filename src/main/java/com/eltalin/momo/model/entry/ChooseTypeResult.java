/*
 * Wraps a status code, a content text and three separate lists of the same ThreadInfo type:
 * hotThreadInfo, myThreadInfo and threadInfo. Each entry holds an int fid and four strings. Each
 * getter returns its stored list itself, so any of the three can be null independently of the
 * others.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 发帖可选的圈子
 * @类名 ChooseTypeResult
 */
public class ChooseTypeResult {
	private String content;
	private List<ThreadInfo> hotThreadInfo;
	private List<ThreadInfo> myThreadInfo;
	private int status;
	private List<ThreadInfo> threadInfo;
	public String getContent() {
		return content;
	}
	public List<ThreadInfo> getHotThreadInfo() {
		return hotThreadInfo;
	}
	public List<ThreadInfo> getMyThreadInfo() {
		return myThreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public List<ThreadInfo> getThreadInfo() {
		return threadInfo;
	}
	public static class ThreadInfo {
		private String description;
		private int fid;
		private String hardness;
		private String icon;
		private String name;
		public String getDescription() {
			return description;
		}
		public int getFid() {
			return fid;
		}
		public String getHardness() {
			return hardness;
		}
		public String getIcon() {
			return icon;
		}
		public String getName() {
			return name;
		}
	}
}
