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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public LoginResult.UserLoginInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(LoginResult.UserLoginInfo userInfo) {
		this.userInfo = userInfo;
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
		public void setUid(int uid) {
			this.uid = uid;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getWycPwd() {
			return wycPwd;
		}
		public void setWycPwd(String wycPwd) {
			this.wycPwd = wycPwd;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getGender() {
			return gender;
		}
		public void setGender(String gender) {
			this.gender = gender;
		}
		public int getGrade() {
			return grade;
		}
		public void setGrade(int grade) {
			this.grade = grade;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
	}
}
