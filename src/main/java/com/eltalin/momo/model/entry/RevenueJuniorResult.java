/*
 * Holds status, content and a list of RevenueJunior entries, each with avatar, profitU and
 * username strings and an int uid.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 下线收益
 * @类名 RevenueJuniorResult
 */
public class RevenueJuniorResult {
	private String content;
	/**
	 * Despite its name this field holds the entry list, not text.
	 */
	private List<RevenueJuniorResult.RevenueJunior> message;
	private int status;
	public String getContent() {
		return content;
	}
	public List<RevenueJuniorResult.RevenueJunior> getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public static class RevenueJunior {
		private String avatar;
		private String profitU;
		private int uid;
		private String username;
		public String getAvatar() {
			return avatar;
		}
		public String getProfitU() {
			return profitU;
		}
		public int getUid() {
			return uid;
		}
		public String getUsername() {
			return username;
		}
	}
}
