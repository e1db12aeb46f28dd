/*
 * Carries status, content and one UserInfo, whose text fields include username, avatar, mobile,
 * reside, suggest, affectivestatus and constellation, and whose ints are gender, birthday,
 * birthmonth and nowYear. The class derives nothing from these values.
 */
package com.eltalin.momo.model.entry;

/**
 * 个人资料
 * @类名 PersonInfoResult
 */
public class PersonInfoResult {
	private String content;
	private int status;
	private PersonInfoResult.UserInfo userInfo;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public PersonInfoResult.UserInfo getUserInfo() {
		return userInfo;
	}
	public static class UserInfo {
		private String affectivestatus;
		private String avatar;
		/**
		 * birthday and birthmonth are separate ints; both read 0 when never assigned.
		 */
		private int birthday;
		private int birthmonth;
		private String constellation;
		private int gender;
		private String mobile;
		private int nowYear;
		private String reside;
		private String suggest;
		private String username;
		public String getAffectivestatus() {
			return affectivestatus;
		}
		public String getAvatar() {
			return avatar;
		}
		public int getBirthday() {
			return birthday;
		}
		public int getBirthmonth() {
			return birthmonth;
		}
		public String getConstellation() {
			return constellation;
		}
		public int getGender() {
			return gender;
		}
		public String getMobile() {
			return mobile;
		}
		public int getNowYear() {
			return nowYear;
		}
		public String getReside() {
			return reside;
		}
		public String getSuggest() {
			return suggest;
		}
		public String getUsername() {
			return username;
		}
	}
}
