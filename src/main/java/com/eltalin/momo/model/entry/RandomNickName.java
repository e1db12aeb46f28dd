package com.eltalin.momo.model.entry;

/**
 * 随机昵称
 * @类名 RandomNickName
 */
public class RandomNickName {
	private String content;
	private String nickname;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
