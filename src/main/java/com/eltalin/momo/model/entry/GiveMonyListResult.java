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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<GiveMonyListResult.GiveMoney> getThreadsendList() {
		return threadsendList;
	}
	public void setThreadsendList(List<GiveMonyListResult.GiveMoney> threadsendList) {
		this.threadsendList = threadsendList;
	}
	public static class GiveMoney {
		private String avatar;
		private int buid;
		private String number;
		private String userName;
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
		public String getNumber() {
			return number;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
