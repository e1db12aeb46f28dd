/*
 * Holds a status code, a content text and a mobile number string, read through getters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 绑定的手机号
 * @类名 BindPhoneResult
 */
public class BindPhoneResult {
	private String content;
	private String mobile;
	private int status;
	public String getContent() {
		return content;
	}
	public String getMobile() {
		return mobile;
	}
	public int getStatus() {
		return status;
	}
}
