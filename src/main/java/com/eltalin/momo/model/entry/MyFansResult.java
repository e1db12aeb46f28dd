/*
 * Carries status, content, an int count and a weiboInfo list of WeiboInfo entries. Each WeiboInfo
 * is read-only except selected, which has a setter, and it implements Serializable so an entry can
 * be serialized whole.
 */
package com.eltalin.momo.model.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝或关注列表
 * @类名 MyFansResult
 */
public class MyFansResult {
	private String content;
	/**
	 * Stored on its own, not derived from the weiboInfo list's size, so the two can differ.
	 */
	private int count;
	private int status;
	private List<WeiboInfo> weiboInfo;
	public String getContent() {
		return content;
	}
	public int getCount() {
		return count;
	}
	public int getStatus() {
		return status;
	}
	public List<WeiboInfo> getWeiboInfo() {
		return weiboInfo;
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
		/**
		 * The only mutable field; it starts false and changes only through setSelected.
		 */
		private boolean selected;
		public String getAge() {
			return age;
		}
		public String getAvatar() {
			return avatar;
		}
		public int getGender() {
			return gender;
		}
		public int getIsFans() {
			return isFans;
		}
		public int getStars() {
			return stars;
		}
		public String getSuggest() {
			return suggest;
		}
		public String getUidRel() {
			return uidRel;
		}
		public String getUserName() {
			return userName;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
