/*
 * Wraps a status code, a content text and a list of AllTopicListData entries, each with an int
 * fid, an int status and four strings. The outer status and each entry's status are separate
 * fields; getThreadInfo returns the stored list itself, or null when none is set.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 话题列表
 * @类名 AllTopicListDataResult
 */
public class AllTopicListDataResult {
	private String content;
	private int status;
	private List<AllTopicListData> threadInfo;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public List<AllTopicListData> getThreadInfo() {
		return threadInfo;
	}
	public static class AllTopicListData {
		private int fid;
		private String hardness;
		private String icon;
		private String name;
		private String starttime;
		private int status;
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
		public String getStarttime() {
			return starttime;
		}
		public int getStatus() {
			return status;
		}
	}
}
