/*
 * Carries status, content and a forumPostInfo list of MyReplyInfo entries, each made of six
 * strings: author, avatar, dateline, fname, message and subject.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的回复
 * @类名 MyReplyResult
 */
public class MyReplyResult {
	private String content;
	/**
	 * Null until assigned, so a caller must check it before iterating.
	 */
	private List<MyReplyResult.MyReplyInfo> forumPostInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<MyReplyResult.MyReplyInfo> getForumPostInfo() {
		return forumPostInfo;
	}
	public int getStatus() {
		return status;
	}
	public static class MyReplyInfo {
		private String author;
		private String avatar;
		/**
		 * Kept as raw text; nothing here parses it.
		 */
		private String dateline;
		private String fname;
		private String message;
		private String subject;
		public String getAuthor() {
			return author;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getDateline() {
			return dateline;
		}
		public String getFname() {
			return fname;
		}
		public String getMessage() {
			return message;
		}
		public String getSubject() {
			return subject;
		}
	}
}
