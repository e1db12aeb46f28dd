/*
 * Getter-only tip list response whose entries sit under threadsendList, not data. Each GiveMoney
 * holds an avatar, user name, an int buid and a number string, so the amount must be parsed before
 * summing.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 打赏列表
 * @类名 GiveMonyListResult
 */
public class GiveMonyListResult {
	private String content;
	private int status;
	private List<GiveMonyListResult.GiveMoney> threadsendList;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public List<GiveMonyListResult.GiveMoney> getThreadsendList() {
		return threadsendList;
	}
	public static class GiveMoney {
		private String avatar;
		private int buid;
		private String number;
		private String userName;
		public String getAvatar() {
			return avatar;
		}
		public int getBuid() {
			return buid;
		}
		public String getNumber() {
			return number;
		}
		public String getUserName() {
			return userName;
		}
	}
}
