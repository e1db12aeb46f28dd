/*
 * Wraps a status code, a content text, a list of CircleNotice entries, a list of CircleTopic
 * entries, and a topic id and name kept at the top level rather than in each topic. CircleNotice
 * holds lastpost, an int tid and its own status, separate from the outer status; CircleTopic holds
 * only a lastpost string. Both lists come back as stored, or null when unset.
 */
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
	public List<CircleHomeNoticeResult.CircleNotice> getNotices() {
		return notices;
	}
	public int getStatus() {
		return status;
	}
	public int getTopicFid() {
		return topicFid;
	}
	public List<CircleHomeNoticeResult.CircleTopic> getTopicList() {
		return topicList;
	}
	public String getTopicName() {
		return topicName;
	}
	public static class CircleNotice {
		private String lastpost;
		private int status;
		private int tid;
		public String getLastpost() {
			return lastpost;
		}
		public int getStatus() {
			return status;
		}
		public int getTid() {
			return tid;
		}
	}
	public static class CircleTopic {
		private String lastpost;
		public String getLastpost() {
			return lastpost;
		}
	}
}
