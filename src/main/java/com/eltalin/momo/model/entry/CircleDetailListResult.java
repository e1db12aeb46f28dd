/*
 * Wraps a status code, a content text and a list of FthreadInfo replies, each of which may carry
 * its own list of FthreadInfotwo sub-replies. Only isPfav and pfavCount on a reply have setters,
 * so those two can be updated in place.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 帖子回复列表
 * @类名 CircleDetailListResult
 */
public class CircleDetailListResult {
	private String content;
	private List<FthreadInfo> fthreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<FthreadInfo> getFthreadInfo() {
		return fthreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public static class FthreadInfo {
		private String age;
		private String author;
		private int authorid;
		private String avatar;
		private String dateline;
		private List<FthreadInfotwo> fthreadInfotwo;
		private int gender;
		private int isPfav;
		private int ismy;
		private int lcnumber;
		private String message;
		/**
		 * moreCount and pfavCount are strings, not ints, so counting on them needs parsing;
		 * setPfavCount stores whatever string it is given.
		 */
		private String moreCount;
		private String pfavCount;
		private int pid;
		public String getAge() {
			return age;
		}
		public String getAuthor() {
			return author;
		}
		public int getAuthorid() {
			return authorid;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getDateline() {
			return dateline;
		}
		public List<FthreadInfotwo> getFthreadInfotwo() {
			return fthreadInfotwo;
		}
		public int getGender() {
			return gender;
		}
		public int getIsPfav() {
			return isPfav;
		}
		/**
		 * Overwrites the flag directly with no range check, and does not touch pfavCount, so the
		 * count only changes through setPfavCount.
		 */
		public void setIsPfav(int isPfav) {
			this.isPfav = isPfav;
		}
		public int getIsmy() {
			return ismy;
		}
		public int getLcnumber() {
			return lcnumber;
		}
		public String getMessage() {
			return message;
		}
		public String getMoreCount() {
			return moreCount;
		}
		public String getPfavCount() {
			return pfavCount;
		}
		public void setPfavCount(String pfavCount) {
			this.pfavCount = pfavCount;
		}
		public int getPid() {
			return pid;
		}
		/**
		 * A nested sub-reply holding author, replyAuthor, message and dateline strings and an int
		 * ismy.
		 */
		public static class FthreadInfotwo {
			private String author;
			private String dateline;
			private int ismy;
			private String message;
			private String replyAuthor;
			public String getAuthor() {
				return author;
			}
			public String getDateline() {
				return dateline;
			}
			public int getIsmy() {
				return ismy;
			}
			public String getMessage() {
				return message;
			}
			public String getReplyAuthor() {
				return replyAuthor;
			}
		}
	}
}
