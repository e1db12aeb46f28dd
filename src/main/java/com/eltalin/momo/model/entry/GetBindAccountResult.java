/*
 * Getter-only holder for a bound withdrawal account: int status plus content text.
 */
package com.eltalin.momo.model.entry;

/**
 * 已绑定的提现账户
 * @类名 GetBindAccountResult
 */
public class GetBindAccountResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
