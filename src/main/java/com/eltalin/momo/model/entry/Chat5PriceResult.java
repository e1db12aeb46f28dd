package com.eltalin.momo.model.entry;

/**
 * 五毛聊天价格与订单
 * @类名 Chat5PriceResult
 */
public class Chat5PriceResult {
	private int code;
	private String content;
	private int duration;
	private int isLauncher;
	private int status;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getIsLauncher() {
		return isLauncher;
	}
	public void setIsLauncher(int isLauncher) {
		this.isLauncher = isLauncher;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
