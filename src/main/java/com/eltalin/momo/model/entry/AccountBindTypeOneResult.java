/*
 * Holds a status code and a content string, exposed through getters only, with no setters.
 */
package com.eltalin.momo.model.entry;

/**
 * 绑定提现账户结果
 * @类名 AccountBindTypeOneResult
 */
public class AccountBindTypeOneResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
