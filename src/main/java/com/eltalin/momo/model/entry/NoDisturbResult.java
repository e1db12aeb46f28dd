package com.eltalin.momo.model.entry;

/**
 * 在线（免打扰）状态
 * @类名 NoDisturbResult
 */
public class NoDisturbResult {
	private String content;
	private int status;
	private int type;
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
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
