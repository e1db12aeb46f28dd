/*
 * Models a response with an int status, a content string and a list of InvitationPerson entries,
 * each of which may hold its own list of XproxyInfo entries with the same profile fields. No
 * constructor is declared, so instances start with zeroes and nulls and are filled through
 * setters. Both nested types are non-static inner classes and need an enclosing instance to be
 * created. The toString methods print at most ten elements of each list.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class InvitationPeropleResult {
	private int status ;
	private String content;
	private List<InvitationPerson> message;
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
	public List<InvitationPerson> getMessage() {
		return message;
	}
	
	public void setMessage(List<InvitationPerson> message) {
		this.message = message;
	}
	
	@Override
	public String toString() {
		// subList(0, min(size, 10)) caps the printed list: 3 entries print all 3, 25 print the
		// first 10, and an empty list prints []. A null list is omitted entirely.
		return "InvitationPeropleResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (message != null ? "message=" + message.subList(0, Math.min(message.size(), 10)) : "")
				+ "]";
	}
	public class InvitationPerson{
		private int uid;
		private String avatar;
		private String username;
		private int stars;
		private String honor;
		private int gender;
		private int profitU;
		/**
		 * Nothing here ties xProxy to the size of xproxyInfo; each is set independently.
		 */
		private int xProxy;
		private List<XproxyInfo> xproxyInfo;
		
		
		public int getUid() {
			return uid;
		}
		public void setUid(int uid) {
			this.uid = uid;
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
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public String getHonor() {
			return honor;
		}
		public void setHonor(String honor) {
			this.honor = honor;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getProfitU() {
			return profitU;
		}
		public void setProfitU(int profitU) {
			this.profitU = profitU;
		}
		/**
		 * The lower-case x in getxProxy and setxProxy makes java.beans.Introspector derive the
		 * property name xProxy; renaming them to getXProxy would make it XProxy instead.
		 */
		public int getxProxy() {
			return xProxy;
		}
		public void setxProxy(int xProxy) {
			this.xProxy = xProxy;
		}
		
		public List<XproxyInfo> getXproxyInfo() {
			return xproxyInfo;
		}
		public void setXproxyInfo(List<XproxyInfo> xproxyInfo) {
			this.xproxyInfo = xproxyInfo;
		}
		
		
		/**
		 * Carries the InvitationPerson profile fields without xProxy or a nested list, so the
		 * nesting stops at this level.
		 */
		public class XproxyInfo{
			private int uid;
			private String avatar;
			private String username;
			private int stars;
			private String honor;
			private int gender;
			private int profitU;
			
			
			public int getUid() {
				return uid;
			}
			public void setUid(int uid) {
				this.uid = uid;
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
			public int getStars() {
				return stars;
			}
			public void setStars(int stars) {
				this.stars = stars;
			}
			public String getHonor() {
				return honor;
			}
			public void setHonor(String honor) {
				this.honor = honor;
			}
			public int getGender() {
				return gender;
			}
			public void setGender(int gender) {
				this.gender = gender;
			}
			public int getProfitU() {
				return profitU;
			}
			public void setProfitU(int profitU) {
				this.profitU = profitU;
			}
			
			@Override
			public String toString() {
				return "XproxyInfo [uid=" + uid + ", "
						+ (avatar != null ? "avatar=" + avatar + ", " : "")
						+ (username != null ? "username=" + username + ", " : "")
						+ "stars=" + stars + ", "
						+ (honor != null ? "honor=" + honor + ", " : "")
						+ "gender=" + gender + ", profitU=" + profitU + "]";
			}
			
		}
		@Override
		public String toString() {
			// Null strings are skipped while ints always print. The nested list is capped at ten
			// like the outer one, so a person with 12 entries shows 10.
			return "InvitationPerson [uid=" + uid + ", "
					+ (avatar != null ? "avatar=" + avatar + ", " : "")
					+ (username != null ? "username=" + username + ", " : "")
					+ "stars=" + stars + ", "
					+ (honor != null ? "honor=" + honor + ", " : "") + "gender=" + gender
					+ ", profitU=" + profitU + ", xProxy=" + xProxy + ", "
					+ (xproxyInfo != null ? "xproxyInfo=" + xproxyInfo.subList(0, Math.min(xproxyInfo.size(), 10)) : "") + "]";
		}
		
	}
}
