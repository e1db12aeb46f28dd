package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 圈子首页公告与话题
 * @类名 CircleHomeNoticeResult
 */
public class CircleHomeNoticeResult {
	private String content;
	private List<CircleHomeNoticeResult.CircleNotice> notices;
	private int status;
	private int topicFid;
	private List<CircleHomeNoticeResult.CircleTopic> topicList;
	private String topicName;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<CircleHomeNoticeResult.CircleNotice> getNotices() {
		return notices;
	}
	public void setNotices(List<CircleHomeNoticeResult.CircleNotice> notices) {
		this.notices = notices;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getTopicFid() {
		return topicFid;
	}
	public void setTopicFid(int topicFid) {
		this.topicFid = topicFid;
	}
	public List<CircleHomeNoticeResult.CircleTopic> getTopicList() {
		return topicList;
	}
	public void setTopicList(List<CircleHomeNoticeResult.CircleTopic> topicList) {
		this.topicList = topicList;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public static class CircleNotice {
		private String lastpost;
		private int status;
		private int tid;
		public String getLastpost() {
			return lastpost;
		}
		public void setLastpost(String lastpost) {
			this.lastpost = lastpost;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public int getTid() {
			return tid;
		}
		public void setTid(int tid) {
			this.tid = tid;
		}
	}
	public static class CircleTopic {
		private String lastpost;
		public String getLastpost() {
			return lastpost;
		}
		public void setLastpost(String lastpost) {
			this.lastpost = lastpost;
		}
	}
}
