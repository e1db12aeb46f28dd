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
	public void setContent(String content) {
		this.content = content;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
