package com.eltalin.momo.model.entry;

import com.eltalin.momo.entry.CallingUserInfo;

/**
 * 通话对方的用户信息
 * @类名 CallingUserInfoResult
 */
public class CallingUserInfoResult {
	private String content;
	private int status;
	private CallingUserInfo userInfo;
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
	public CallingUserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(CallingUserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
