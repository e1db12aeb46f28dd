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
	public void setContent(String content) {
		this.content = content;
	}
	public List<FthreadInfo> getFthreadInfo() {
		return fthreadInfo;
	}
	public void setFthreadInfo(List<FthreadInfo> fthreadInfo) {
		this.fthreadInfo = fthreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
		private String moreCount;
		private String pfavCount;
		private int pid;
		public String getAge() {
			return age;
		}
		public void setAge(String age) {
			this.age = age;
		}
		public String getAuthor() {
			return author;
		}
		public void setAuthor(String author) {
			this.author = author;
		}
		public int getAuthorid() {
			return authorid;
		}
		public void setAuthorid(int authorid) {
			this.authorid = authorid;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public List<FthreadInfotwo> getFthreadInfotwo() {
			return fthreadInfotwo;
		}
		public void setFthreadInfotwo(List<FthreadInfotwo> fthreadInfotwo) {
			this.fthreadInfotwo = fthreadInfotwo;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getIsPfav() {
			return isPfav;
		}
		public void setIsPfav(int isPfav) {
			this.isPfav = isPfav;
		}
		public int getIsmy() {
			return ismy;
		}
		public void setIsmy(int ismy) {
			this.ismy = ismy;
		}
		public int getLcnumber() {
			return lcnumber;
		}
		public void setLcnumber(int lcnumber) {
			this.lcnumber = lcnumber;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getMoreCount() {
			return moreCount;
		}
		public void setMoreCount(String moreCount) {
			this.moreCount = moreCount;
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
		public void setPid(int pid) {
			this.pid = pid;
		}
		public static class FthreadInfotwo {
			private String author;
			private String dateline;
			private int ismy;
			private String message;
			private String replyAuthor;
			public String getAuthor() {
				return author;
			}
			public void setAuthor(String author) {
				this.author = author;
			}
			public String getDateline() {
				return dateline;
			}
			public void setDateline(String dateline) {
				this.dateline = dateline;
			}
			public int getIsmy() {
				return ismy;
			}
			public void setIsmy(int ismy) {
				this.ismy = ismy;
			}
			public String getMessage() {
				return message;
			}
			public void setMessage(String message) {
				this.message = message;
			}
			public String getReplyAuthor() {
				return replyAuthor;
			}
			public void setReplyAuthor(String replyAuthor) {
				this.replyAuthor = replyAuthor;
			}
		}
	}
}
