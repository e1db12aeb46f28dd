/*
 * Carries status, content and one MallVipData with avatar, userName, rankName, rankText and
 * needPoints as strings and points as an int.
 */
package com.eltalin.momo.model.entry;

/**
 * 商城会员等级
 * @类名 MyMallVipRankResult
 */
public class MyMallVipRankResult {
	private String content;
	private MyMallVipRankResult.MallVipData data;
	private int status;
	public String getContent() {
		return content;
	}
	public MyMallVipRankResult.MallVipData getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class MallVipData {
		private String avatar;
		/**
		 * needPoints is text while points is an int, so comparing them needs a parse first.
		 */
		private String needPoints;
		private int points;
		private String rankName;
		private String rankText;
		private String userName;
		public String getAvatar() {
			return avatar;
		}
		public String getNeedPoints() {
			return needPoints;
		}
		public int getPoints() {
			return points;
		}
		public String getRankName() {
			return rankName;
		}
		public String getRankText() {
			return rankText;
		}
		public String getUserName() {
			return userName;
		}
	}
}
