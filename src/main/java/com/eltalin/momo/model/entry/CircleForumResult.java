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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<CircleForumResult.ThreadInfo> getThreadInfo() {
		return threadInfo;
	}
	public void setThreadInfo(List<CircleForumResult.ThreadInfo> threadInfo) {
		this.threadInfo = threadInfo;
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
		public void setFid(int fid) {
			this.fid = fid;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getHardness() {
			return hardness;
		}
		public void setHardness(String hardness) {
			this.hardness = hardness;
		}
		public int getHot() {
			return hot;
		}
		public void setHot(int hot) {
			this.hot = hot;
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
	}
}
