/*
 * Holds a page of forum posts: status, content and a list of PostList entries. Each PostList
 * describes one thread: ids, author and avatar, subject and message, date strings, counters,
 * attachment strings, a sound length and a nested BadgeList of author scores and levels.
 * ThemeInfo, a separate inner class, describes a theme with icon, text, rules, time strings and
 * counters. All three nested types are inner, not static, so a PostList needs a
 * CirclePostListResult instance, and a BadgeList needs a PostList. Every accessor reads or writes
 * its field directly.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 帖子列表
 * @类名 CirclePostListResult
 */
public class CirclePostListResult {
	private int status;
	private String content;
	/**
	 * Printed in full by toString, with no cap on length.
	 */
	private List<PostList> threadLists;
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
	public List<PostList> getThreadLists() {
		return threadLists;
	}
	public void setThreadLists(List<PostList> threadLists) {
		this.threadLists = threadLists;
	}
	@Override
	public String toString() {
		return "CirclePostListResult [status=" + status + ", content="
				+ content + ", threadLists=" + threadLists + "]";
	}





	/**
	 * Most fields are ints or strings with default values of zero or null until set.
	 */
	public class PostList {
		private int age;
		private int anonymous;
		private List<String> attachmentL;
		private String attachmentV;
		private String author;
		private int authorid;
		private String avatar;
		/**
		 * Its type is the inner class below, so a value is created through a PostList instance
		 * with post.new BadgeList().
		 */
		private BadgeList badgeList;
		private int countAuthor;
		private int countComment;
		private String dateline;
		private int fid;
		private int gender;
		/**
		 * Has accessors but does not appear in toString.
		 */
		private int handle;

		private int isPoll;
		private int isrecommends;
		private String lastpost;
		private String message;
		private int pollNum;
		private int recommends;
		private int sayu;
		private String subject;
		private String threadIcon;
		private int tid;
		/**
		 * Printed at the end of toString; its accessors sit below BadgeList.
		 */
		private int soundLength;
		/**
		 * auid and avfid have getters and setters but are left out of toString.
		 */
		private int auid;
		private int avfid;

		/**
		 * These accessors come before the field-order listing, which has no effect on behaviour.
		 */
		public int getAuid() {
			return auid;
		}
		public void setAuid(int auid) {
			this.auid = auid;
		}
		public int getAvfid() {
			return avfid;
		}
		public void setAvfid(int avfid) {
			this.avfid = avfid;
		}

		public int getHandle() {
			return handle;
		}

		public void setHandle(int handle) {
			this.handle = handle;
		}

		public int getTid() {
			return tid;
		}
		public void setTid(int tid) {
			this.tid = tid;
		}
		public int getFid() {
			return fid;
		}
		public void setFid(int fid) {
			this.fid = fid;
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
		public String getSubject() {
			return subject;
		}
		public void setSubject(String subject) {
			this.subject = subject;
		}
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public String getLastpost() {
			return lastpost;
		}
		public void setLastpost(String lastpost) {
			this.lastpost = lastpost;
		}
		public String getThreadIcon() {
			return threadIcon;
		}
		public void setThreadIcon(String threadIcon) {
			this.threadIcon = threadIcon;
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
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public int getCountAuthor() {
			return countAuthor;
		}
		public void setCountAuthor(int countAuthor) {
			this.countAuthor = countAuthor;
		}
		public int getCountComment() {
			return countComment;
		}
		public void setCountComment(int countComment) {
			this.countComment = countComment;
		}
		public List<String> getAttachmentL() {
			return attachmentL;
		}
		public void setAttachmentL(List<String> attachmentL) {
			this.attachmentL = attachmentL;
		}
		public int getAge() {
			return age;
		}
		public void setAge(int age) {
			this.age = age;
		}
		public int getAnonymous() {
			return anonymous;
		}
		public void setAnonymous(int anonymous) {
			this.anonymous = anonymous;
		}
		public String getAttachmentV() {
			return attachmentV;
		}
		public void setAttachmentV(String attachmentV) {
			this.attachmentV = attachmentV;
		}
		public int getIsPoll() {
			return isPoll;
		}
		public void setIsPoll(int isPoll) {
			this.isPoll = isPoll;
		}
		public int getIsrecommends() {
			return isrecommends;
		}
		public void setIsrecommends(int isrecommends) {
			this.isrecommends = isrecommends;
		}
		public int getPollNum() {
			return pollNum;
		}
		public void setPollNum(int pollNum) {
			this.pollNum = pollNum;
		}
		public int getRecommends() {
			return recommends;
		}
		public void setRecommends(int recommends) {
			this.recommends = recommends;
		}
		public int getSayu() {
			return sayu;
		}
		public void setSayu(int sayu) {
			this.sayu = sayu;
		}

		public BadgeList getBadgeList() {
			return badgeList;
		}

		public void setBadgeList(BadgeList badgeList) {
			this.badgeList = badgeList;
		}

		@Override
		public String toString() {
			// Prints every field except handle, auid and avfid. badgeList is printed with Object's
			// default text because BadgeList does not override toString.
			return "PostList [age=" + age + ", anonymous=" + anonymous
					+ ", attachmentL=" + attachmentL + ", attachmentV="
					+ attachmentV + ", author=" + author + ", authorid="
					+ authorid + ", avatar=" + avatar + ", badgeList="
					+ badgeList + ", countAuthor=" + countAuthor
					+ ", countComment=" + countComment + ", dateline="
					+ dateline + ", fid=" + fid + ", gender=" + gender
					+ ", isPoll=" + isPoll + ", isrecommends=" + isrecommends
					+ ", lastpost=" + lastpost + ", message=" + message
					+ ", pollNum=" + pollNum + ", recommends=" + recommends
					+ ", sayu=" + sayu + ", subject=" + subject
					+ ", threadIcon=" + threadIcon + ", tid=" + tid
					+ ", soundLength="+soundLength+"]";
		}
		/**
		 * Nested two levels deep: it needs a PostList, which in turn needs a CirclePostListResult.
		 */
		public class BadgeList {
			private int callsayutotal1;
			private int callsayutotal2;
			private int callsayutotal3;
			private int grade;
			private int haoLv;
			/**
			 * Its accessors sit between field declarations; Java does not care where fields are
			 * declared in a class.
			 */
			private int is_goodseiyuu;
			
			public int getIs_goodseiyuu() {
				return is_goodseiyuu;
			}

			public void setIs_goodseiyuu(int is_goodseiyuu) {
				this.is_goodseiyuu = is_goodseiyuu;
			}

			/**
			 * money, newuser, totaltime and voiceLv are declared after the accessors above and
			 * still start at zero.
			 */
			private int money;
			private int newuser;
			private int totaltime;
			private int voiceLv;

			public int getGrade() {
				return grade;
			}

			public void setGrade(int grade) {
				this.grade = grade;
			}

			public int getVoiceLv() {
				return voiceLv;
			}

			public void setVoiceLv(int voiceLv) {
				this.voiceLv = voiceLv;
			}

			public int getHaoLv() {
				return haoLv;
			}

			public void setHaoLv(int haoLv) {
				this.haoLv = haoLv;
			}

			public int getNewuser() {
				return newuser;
			}

			public void setNewuser(int newuser) {
				this.newuser = newuser;
			}

			public int getTotaltime() {
				return totaltime;
			}

			public void setTotaltime(int totaltime) {
				this.totaltime = totaltime;
			}

			public int getMoney() {
				return money;
			}

			public void setMoney(int money) {
				this.money = money;
			}

			/**
			 * The three callsayutotal counters are separate fields, each read and set on its own.
			 */
			public int getCallsayutotal1() {
				return callsayutotal1;
			}

			public void setCallsayutotal1(int callsayutotal1) {
				this.callsayutotal1 = callsayutotal1;
			}

			public int getCallsayutotal2() {
				return callsayutotal2;
			}

			public void setCallsayutotal2(int callsayutotal2) {
				this.callsayutotal2 = callsayutotal2;
			}

			public int getCallsayutotal3() {
				return callsayutotal3;
			}

			public void setCallsayutotal3(int callsayutotal3) {
				this.callsayutotal3 = callsayutotal3;
			}

		}

		/**
		 * Belongs to PostList, not to BadgeList, though it follows the BadgeList class.
		 */
		public int getSoundLength() {
			return soundLength;
		}

		public void setSoundLength(int soundLength) {
			this.soundLength = soundLength;
		}

		
	}

	/**
	 * Inner class of CirclePostListResult; no field in this class holds one.
	 */
	public class ThemeInfo{
		private String icon;
		private String description;
		private String rules;
		private String name;
		private String starttime;
		private String endtime;
		/**
		 * favtimes, posts, hardness, favid and hot are plain ints with no range checks.
		 */
		private int favtimes;
		private int posts;
		private int hardness;
		private int favid;
		private int hot;
		/**
		 * A status of its own, separate from the outer reply's status.
		 */
		private int status;
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getRules() {
			return rules;
		}
		public void setRules(String rules) {
			this.rules = rules;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getFavtimes() {
			return favtimes;
		}
		public void setFavtimes(int favtimes) {
			this.favtimes = favtimes;
		}
		public int getPosts() {
			return posts;
		}
		public void setPosts(int posts) {
			this.posts = posts;
		}
		public int getHardness() {
			return hardness;
		}
		public void setHardness(int hardness) {
			this.hardness = hardness;
		}
		public int getFavid() {
			return favid;
		}
		public void setFavid(int favid) {
			this.favid = favid;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		@Override
		public String toString() {
			// starttime, endtime, hot and status are left out of the printed text.
			return "ThemeInfo [icon=" + icon + ", description=" + description
					+ ", rules=" + rules + ", name=" + name + ", favtimes="
					+ favtimes + ", posts=" + posts + ", hardness=" + hardness
					+ ", favid=" + favid + "]";
		}
		/**
		 * Start and end times are kept as strings and are never parsed here.
		 */
		public String getStarttime() {
			return starttime;
		}
		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}
		public String getEndtime() {
			return endtime;
		}
		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}
		public int getHot() {
			return hot;
		}
		public void setHot(int hot) {
			this.hot = hot;
		}
		
		
	}
}
