/*
 * Holds a nickname string beside status and content; all three keep their defaults until assigned.
 */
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
	public String getNickname() {
		return nickname;
	}
	public int getStatus() {
		return status;
	}
}
