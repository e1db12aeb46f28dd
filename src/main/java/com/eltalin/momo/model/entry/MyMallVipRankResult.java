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
	public void setContent(String content) {
		this.content = content;
	}
	public MyMallVipRankResult.MallVipData getData() {
		return data;
	}
	public void setData(MyMallVipRankResult.MallVipData data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MallVipData {
		private String avatar;
		private String needPoints;
		private int points;
		private String rankName;
		private String rankText;
		private String userName;
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getNeedPoints() {
			return needPoints;
		}
		public void setNeedPoints(String needPoints) {
			this.needPoints = needPoints;
		}
		public int getPoints() {
			return points;
		}
		public void setPoints(int points) {
			this.points = points;
		}
		public String getRankName() {
			return rankName;
		}
		public void setRankName(String rankName) {
			this.rankName = rankName;
		}
		public String getRankText() {
			return rankText;
		}
		public void setRankText(String rankText) {
			this.rankText = rankText;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
