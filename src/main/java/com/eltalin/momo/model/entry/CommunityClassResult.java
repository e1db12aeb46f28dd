/*
 * Getter-only response carrying status, content text and one UserGrade describing a user's
 * community level through avatar, username, credits, stars and a nowYear string.
 */
package com.eltalin.momo.model.entry;

/**
 * 社区等级
 * @类名 CommunityClassResult
 */
public class CommunityClassResult {
	private String content;
	private int status;
	private CommunityClassResult.UserGrade userGrade;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public CommunityClassResult.UserGrade getUserGrade() {
		return userGrade;
	}
	public static class UserGrade {
		private String avatar;
		private int credits;
		/**
		 * creditsDiffer is a string while credits and creditsLower are ints, so arithmetic across
		 * them needs parsing first.
		 */
		private String creditsDiffer;
		private int creditsLower;
		private String nowYear;
		private int stars;
		private String username;
		public String getAvatar() {
			return avatar;
		}
		public int getCredits() {
			return credits;
		}
		public String getCreditsDiffer() {
			return creditsDiffer;
		}
		public int getCreditsLower() {
			return creditsLower;
		}
		public String getNowYear() {
			return nowYear;
		}
		public int getStars() {
			return stars;
		}
		public String getUsername() {
			return username;
		}
	}
}
