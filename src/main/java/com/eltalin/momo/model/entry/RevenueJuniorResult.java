package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 下线收益
 * @类名 RevenueJuniorResult
 */
public class RevenueJuniorResult {
	private String content;
	private List<RevenueJuniorResult.RevenueJunior> message;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<RevenueJuniorResult.RevenueJunior> getMessage() {
		return message;
	}
	public void setMessage(List<RevenueJuniorResult.RevenueJunior> message) {
		this.message = message;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class RevenueJunior {
		private String avatar;
		private String profitU;
		private int uid;
		private String username;
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getProfitU() {
			return profitU;
		}
		public void setProfitU(String profitU) {
			this.profitU = profitU;
		}
		public int getUid() {
			return uid;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
	}
}
