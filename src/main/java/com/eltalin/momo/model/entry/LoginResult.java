/*
 * Getter-only login response: status, content text and one UserLoginInfo with uid, nickname,
 * avatar, grade, token and a wycPwd string. Gender is a string here, unlike the int gender in
 * CommentInfo, so comparisons must match its text form.
 */
package com.eltalin.momo.model.entry;

/**
 * 登录结果与用户信息
 * @类名 LoginResult
 */
public class LoginResult {
	private String content;
	private int status;
	private LoginResult.UserLoginInfo userInfo;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public LoginResult.UserLoginInfo getUserInfo() {
		return userInfo;
	}
	public static class UserLoginInfo {
		private int uid;
		private String nickname;
		private String wycPwd;
		private String avatar;
		private String gender;
		private int grade;
		private String token;
		public int getUid() {
			return uid;
		}
		public String getNickname() {
			return nickname;
		}
		public String getWycPwd() {
			return wycPwd;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getGender() {
			return gender;
		}
		public int getGrade() {
			return grade;
		}
		public String getToken() {
			return token;
		}
	}
}
