package com.eltalin.momo.model.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝或关注列表
 * @类名 MyFansResult
 */
public class MyFansResult {
	private String content;
	private int count;
	private int status;
	private List<WeiboInfo> weiboInfo;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<WeiboInfo> getWeiboInfo() {
		return weiboInfo;
	}
	public void setWeiboInfo(List<WeiboInfo> weiboInfo) {
		this.weiboInfo = weiboInfo;
	}
	public static class WeiboInfo implements Serializable {
		private String age;
		private String avatar;
		private int gender;
		private int isFans;
		private int stars;
		private String suggest;
		private String uidRel;
		private String userName;
		private boolean selected;
		public String getAge() {
			return age;
		}
		public void setAge(String age) {
			this.age = age;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getIsFans() {
			return isFans;
		}
		public void setIsFans(int isFans) {
			this.isFans = isFans;
		}
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public String getSuggest() {
			return suggest;
		}
		public void setSuggest(String suggest) {
			this.suggest = suggest;
		}
		public String getUidRel() {
			return uidRel;
		}
		public void setUidRel(String uidRel) {
			this.uidRel = uidRel;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
