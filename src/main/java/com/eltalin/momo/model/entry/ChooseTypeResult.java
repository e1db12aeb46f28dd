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
	public void setContent(String content) {
		this.content = content;
	}
	public List<ThreadInfo> getHotThreadInfo() {
		return hotThreadInfo;
	}
	public void setHotThreadInfo(List<ThreadInfo> hotThreadInfo) {
		this.hotThreadInfo = hotThreadInfo;
	}
	public List<ThreadInfo> getMyThreadInfo() {
		return myThreadInfo;
	}
	public void setMyThreadInfo(List<ThreadInfo> myThreadInfo) {
		this.myThreadInfo = myThreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<ThreadInfo> getThreadInfo() {
		return threadInfo;
	}
	public void setThreadInfo(List<ThreadInfo> threadInfo) {
		this.threadInfo = threadInfo;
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
		public void setDescription(String description) {
			this.description = description;
		}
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
	}
}
