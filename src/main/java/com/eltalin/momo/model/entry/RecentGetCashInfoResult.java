package com.eltalin.momo.model.entry;

/**
 * 最近一次提现信息
 * @类名 RecentGetCashInfoResult
 */
public class RecentGetCashInfoResult {
	private RecentGetCashInfoResult.GetCashInfo data;
	private int status;
	public RecentGetCashInfoResult.GetCashInfo getData() {
		return data;
	}
	public void setData(RecentGetCashInfoResult.GetCashInfo data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GetCashInfo {
		private String account;
		private String nickname;
		public String getAccount() {
			return account;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}
}
