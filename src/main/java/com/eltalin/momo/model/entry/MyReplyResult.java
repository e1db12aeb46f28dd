package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的回复
 * @类名 MyReplyResult
 */
public class MyReplyResult {
	private String content;
	private List<MyReplyResult.MyReplyInfo> forumPostInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<MyReplyResult.MyReplyInfo> getForumPostInfo() {
		return forumPostInfo;
	}
	public void setForumPostInfo(List<MyReplyResult.MyReplyInfo> forumPostInfo) {
		this.forumPostInfo = forumPostInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MyReplyInfo {
		private String author;
		private String avatar;
		private String dateline;
		private String fname;
		private String message;
		private String subject;
		public String getAuthor() {
			return author;
		}
		public void setAuthor(String author) {
			this.author = author;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public String getFname() {
			return fname;
		}
		public void setFname(String fname) {
			this.fname = fname;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getSubject() {
			return subject;
		}
		public void setSubject(String subject) {
			this.subject = subject;
		}
	}
}
