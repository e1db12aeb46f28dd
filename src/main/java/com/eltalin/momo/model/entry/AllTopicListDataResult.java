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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<AllTopicListData> getThreadInfo() {
		return threadInfo;
	}
	public void setThreadInfo(List<AllTopicListData> threadInfo) {
		this.threadInfo = threadInfo;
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
		public void setFid(int fid) {
			this.fid = fid;
		}
		public String getHardness() {
			return hardness;
		}
		public void setHardness(String hardness) {
			this.hardness = hardness;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getStarttime() {
			return starttime;
		}
		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
	}
}
