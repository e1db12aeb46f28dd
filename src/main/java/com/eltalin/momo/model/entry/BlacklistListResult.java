/*
 * Wraps a status code, a content text and a list of BlackList entries. Each entry holds an int
 * buid plus four strings; getData hands back the stored list itself, or null if none was set.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 黑名单列表
 * @类名 BlacklistListResult
 */
public class BlacklistListResult {
	private String content;
	private List<BlackList> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<BlackList> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class BlackList {
		private String avatar;
		private int buid;
		private String nowyear;
		private String suggest;
		private String username;
		public String getAvatar() {
			return avatar;
		}
		public int getBuid() {
			return buid;
		}
		public String getNowyear() {
			return nowyear;
		}
		public String getSuggest() {
			return suggest;
		}
		public String getUsername() {
			return username;
		}
	}
}
