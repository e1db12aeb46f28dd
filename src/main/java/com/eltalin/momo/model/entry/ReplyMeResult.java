/*
 * Carries status, content and an aboutmeInfo list of ReplymeInfo entries. Each entry keeps author,
 * avatar, dateline, fname, message and subject as strings and age, gender and tid as ints.
 */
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
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public static class ReplymeInfo {
		/**
		 * An int here, unlike the string age in MyFansResult.WeiboInfo, so values cannot be copied
		 * across without conversion.
		 */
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
		public int getGender() {
			return gender;
		}
		public String getMessage() {
			return message;
		}
		public String getSubject() {
			return subject;
		}
		public int getTid() {
			return tid;
		}
	}
}
