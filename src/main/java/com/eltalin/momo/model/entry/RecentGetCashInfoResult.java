/*
 * Holds status and one GetCashInfo under data, with account and nickname as strings; it has no
 * content field.
 */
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
	public int getStatus() {
		return status;
	}
	public static class GetCashInfo {
		private String account;
		private String nickname;
		public String getAccount() {
			return account;
		}
		public String getNickname() {
			return nickname;
		}
	}
}
