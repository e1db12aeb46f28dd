/*
 * Holds a status code, a content text and one CallingUserInfo object; getUserInfo returns that
 * object itself, or null when unset.
 */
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
	public int getStatus() {
		return status;
	}
	public CallingUserInfo getUserInfo() {
		return userInfo;
	}
}
