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
	public void setContent(String content) {
		this.content = content;
	}
	public List<BlackList> getData() {
		return data;
	}
	public void setData(List<BlackList> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public int getBuid() {
			return buid;
		}
		public void setBuid(int buid) {
			this.buid = buid;
		}
		public String getNowyear() {
			return nowyear;
		}
		public void setNowyear(String nowyear) {
			this.nowyear = nowyear;
		}
		public String getSuggest() {
			return suggest;
		}
		public void setSuggest(String suggest) {
			this.suggest = suggest;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
	}
}
