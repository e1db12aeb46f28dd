/*
 * Carries status, content and a mythreadInfo list of MyThreadInfo entries, each with an attachment
 * string list and dateline, fidname and message as strings.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 个人主页帖子
 * @类名 MyCardsResult
 */
public class MyCardsResult {
	private String content;
	private List<MyCardsResult.MyThreadInfo> mythreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<MyCardsResult.MyThreadInfo> getMythreadInfo() {
		return mythreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public static class MyThreadInfo {
		/**
		 * Null, not an empty list, until assigned.
		 */
		private List<String> attachmentL;
		private String dateline;
		private String fidname;
		private String message;
		public List<String> getAttachmentL() {
			return attachmentL;
		}
		public String getDateline() {
			return dateline;
		}
		public String getFidname() {
			return fidname;
		}
		public String getMessage() {
			return message;
		}
	}
}
