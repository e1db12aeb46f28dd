package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 回复我的
 * @类名 ReplyMeResult
 */
public class ReplyMeResult {
	private List<ReplyMeResult.ReplymeInfo> aboutmeInfo;
	private String content;
	private int status;
	public List<ReplyMeResult.ReplymeInfo> getAboutmeInfo() {
		return aboutmeInfo;
	}
	public void setAboutmeInfo(List<ReplyMeResult.ReplymeInfo> aboutmeInfo) {
		this.aboutmeInfo = aboutmeInfo;
	}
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
	public static class ReplymeInfo {
		private int age;
		private String author;
		private String avatar;
		private String dateline;
		private String fname;
		private int gender;
		private String message;
		private String subject;
		private int tid;
		public int getAge() {
			return age;
		}
		public void setAge(int age) {
			this.age = age;
		}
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
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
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
		public int getTid() {
			return tid;
		}
		public void setTid(int tid) {
			this.tid = tid;
		}
	}
}
