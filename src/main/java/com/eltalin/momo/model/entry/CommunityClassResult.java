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
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public CommunityClassResult.UserGrade getUserGrade() {
		return userGrade;
	}
	public void setUserGrade(CommunityClassResult.UserGrade userGrade) {
		this.userGrade = userGrade;
	}
	public static class UserGrade {
		private String avatar;
		private int credits;
		private String creditsDiffer;
		private int creditsLower;
		private String nowYear;
		private int stars;
		private String username;
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public int getCredits() {
			return credits;
		}
		public void setCredits(int credits) {
			this.credits = credits;
		}
		public String getCreditsDiffer() {
			return creditsDiffer;
		}
		public void setCreditsDiffer(String creditsDiffer) {
			this.creditsDiffer = creditsDiffer;
		}
		public int getCreditsLower() {
			return creditsLower;
		}
		public void setCreditsLower(int creditsLower) {
			this.creditsLower = creditsLower;
		}
		public String getNowYear() {
			return nowYear;
		}
		public void setNowYear(String nowYear) {
			this.nowYear = nowYear;
		}
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
	}
}
