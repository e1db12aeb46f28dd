/*
 * Holds a profile response made of an int status, a content string and a nested Profile, and
 * Profile in turn holds a nested CommentInfo with three int counts and a haoLv string. Profile and
 * CommentInfo are non-static inner classes, so each Profile instance is tied to an enclosing
 * PersonalProfileResult and each CommentInfo to an enclosing Profile. The types only carry data.
 * Every method is a getter, a setter, a constructor or a toString that concatenates the fields,
 * and nothing validates or derives values.
 */
package com.eltalin.momo.model.entry;

public class PersonalProfileResult {
	private int status;
	private String content;
	private Profile data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Profile getData() {
		return data;
	}

	public void setData(Profile data) {
		this.data = data;
	}

	/**
	 * Declaring this constructor removes Java's implicit no-argument one, so code building a
	 * PersonalProfileResult must pass all three values. A null data is accepted and prints as null
	 * in toString.
	 */
	public PersonalProfileResult(int status, String content, Profile data) {
		super();
		this.status = status;
		this.content = content;
		this.data = data;
	}

	@Override
	public String toString() {
		// String concatenation calls data.toString(), so the output nests the Profile [...] text
		// inside, or the word null when data is unset.
		return "PersonalProfileResult [status=" + status + ", content="
				+ content + ", data=" + data + "]";
	}

	/**
	 * Profile declares no constructor, so it gets the implicit no-argument one. As an inner class
	 * it can only be created through an existing PersonalProfileResult, as in result.new
	 * Profile(). Its ints start at 0 and its references at null.
	 */
	public class Profile {
		private int gender;
		private String honor;
		private String avatar;
		private String username;
		private String zlLv;
		private int stars;
		private int weibofeng;
		private String weibofengPoor;
		private int weiboguan;
		private int notificationInfo;
		/**
		 * Holds the nested CommentInfo and stays null until setEvaluation is called.
		 */
		private CommentInfo evaluation;
		private int voiceLong;
		/**
		 * This haoLv is an int, while the CommentInfo field of the same name is a String. They are
		 * separate values, and nothing keeps them in step.
		 */
		private int haoLv;
		private int userLv;
		private int voiceLv;
		private int voiceTariff;
		private int newUser;
		private int isSeiyuu;
		private int isGoodseiyuu;
		
		
		public int getGender() {
			return gender;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public String getHonor() {
			return honor;
		}

		public void setHonor(String honor) {
			this.honor = honor;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getZlLv() {
			return zlLv;
		}

		public void setZlLv(String zlLv) {
			this.zlLv = zlLv;
		}

		public int getStars() {
			return stars;
		}

		public void setStars(int stars) {
			this.stars = stars;
		}

		public int getWeibofeng() {
			return weibofeng;
		}

		public void setWeibofeng(int weibofeng) {
			this.weibofeng = weibofeng;
		}

		public int getWeiboguan() {
			return weiboguan;
		}

		public void setWeiboguan(int weiboguan) {
			this.weiboguan = weiboguan;
		}

		public int getNotificationInfo() {
			return notificationInfo;
		}

		public void setNotificationInfo(int notificationInfo) {
			this.notificationInfo = notificationInfo;
		}

		public CommentInfo getEvaluation() {
			return evaluation;
		}

		public void setEvaluation(CommentInfo evaluation) {
			this.evaluation = evaluation;
		}

		public int getVoiceLong() {
			return voiceLong;
		}

		public void setVoiceLong(int voiceLong) {
			this.voiceLong = voiceLong;
		}

		public int getHaoLv() {
			return haoLv;
		}

		public void setHaoLv(int haoLv) {
			this.haoLv = haoLv;
		}

		public int getUserLv() {
			return userLv;
		}

		public void setUserLv(int userLv) {
			this.userLv = userLv;
		}

		public int getVoiceLv() {
			return voiceLv;
		}

		public void setVoiceLv(int voiceLv) {
			this.voiceLv = voiceLv;
		}

		public int getVoiceTariff() {
			return voiceTariff;
		}

		public void setVoiceTariff(int voiceTariff) {
			this.voiceTariff = voiceTariff;
		}

		public int getIsSeiyuu() {
			return isSeiyuu;
		}

		public void setIsSeiyuu(int isSeiyuu) {
			this.isSeiyuu = isSeiyuu;
		}

		public int getIsGoodseiyuu() {
			return isGoodseiyuu;
		}

		public void setIsGoodseiyuu(int isGoodseiyuu) {
			this.isGoodseiyuu = isGoodseiyuu;
		}

		@Override
		public String toString() {
			// Null Strings and a null evaluation are printed as the word null rather than skipped.
			// evaluation is rendered through CommentInfo.toString.
			return "Profile [gender=" + gender + ", honor=" + honor
					+ ", avatar=" + avatar + ", username=" + username
					+ ", zlLv=" + zlLv + ", stars=" + stars + ", weibofeng="
					+ weibofeng + ", weibofengPoor=" + weibofengPoor
					+ ", weiboguan=" + weiboguan + ", notificationInfo="
					+ notificationInfo + ", visitorTotal=" + visitorTotal
					+ ", visitorPoor=" + visitorPoor + ", evaluation="
					+ evaluation + ", voiceLong=" + voiceLong + ", voiceLv="
					+ voiceLv + ", voiceTariff=" + voiceTariff + ", newUser="
					+ newUser + ", isSeiyuu=" + isSeiyuu + ", isGoodseiyuu="
					+ isGoodseiyuu + ", tips=" + tips + "]";
		}

		public String getWeibofengPoor() {
			return weibofengPoor;
		}

		public void setWeibofengPoor(String weibofengPoor) {
			this.weibofengPoor = weibofengPoor;
		}

		public int getNewUser() {
			return newUser;
		}

		public void setNewUser(int newUser) {
			this.newUser = newUser;
		}

		public int getVisitorTotal() {
			return visitorTotal;
		}

		public void setVisitorTotal(int visitorTotal) {
			this.visitorTotal = visitorTotal;
		}

		public String getVisitorPoor() {
			return visitorPoor;
		}

		public void setVisitorPoor(String visitorPoor) {
			this.visitorPoor = visitorPoor;
		}

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		/**
		 * These three fields are declared after the methods that use them, which Java allows for
		 * fields. Like the others, they default to 0 or null.
		 */
		private int visitorTotal;
		private String visitorPoor;
		private String tips;

		/**
		 * CommentInfo declares only the four-argument constructor, so it has no no-argument form.
		 * Because it is an inner class of Profile, it needs an enclosing Profile, as in
		 * profile.new CommentInfo(3, 1, 0, null).
		 */
		public class CommentInfo {
			private int haoCount;
			private int zhongCount;
			private int chaCount;
			private String haoLv;

			public int getHaoCount() {
				return haoCount;
			}

			public void setHaoCount(int haoCount) {
				this.haoCount = haoCount;
			}

			public int getZhongCount() {
				return zhongCount;
			}

			public void setZhongCount(int zhongCount) {
				this.zhongCount = zhongCount;
			}

			public int getChaCount() {
				return chaCount;
			}

			public void setChaCount(int chaCount) {
				this.chaCount = chaCount;
			}

			public String getHaoLv() {
				return haoLv;
			}

			public void setHaoLv(String haoLv) {
				this.haoLv = haoLv;
			}

			public CommentInfo(int haoCount, int zhongCount, int chaCount,
					String haoLv) {
				super();
				this.haoCount = haoCount;
				this.zhongCount = zhongCount;
				this.chaCount = chaCount;
				this.haoLv = haoLv;
			}

			@Override
			public String toString() {
				return "CommentInfo [haoCount=" + haoCount + ", zhongCount="
						+ zhongCount + ", chaCount=" + chaCount + ", haoLv="
						+ haoLv + "]";
			}

		}

	}
}
