package com.eltalin.momo.model.entry;

/**
 * LoginResult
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
	}
}
