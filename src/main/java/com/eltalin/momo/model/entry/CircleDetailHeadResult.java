/*
 * Gathers the header data of one thread: a BadgeList of counters, PollData with its options, the
 * ThreadInfo body, a list of ThreadPeople avatars, plus a status code and two further strings.
 * Each nested object is returned as stored, so getters return null for any part not set. Only
 * ThreadInfo.isRecommend has a setter, so it is the one value a caller can change in place.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 帖子详情头部
 * @类名 CircleDetailHeadResult
 */
public class CircleDetailHeadResult {
	private BadgeList badgeList;
	private String content;
	/**
	 * fthreadCount is a string, not an int, so using it as a number needs parsing.
	 */
	private String fthreadCount;
	private PollData pollData;
	private int status;
	private ThreadInfo threadInfo;
	private List<ThreadPeople> threadPeople;
	private String threadats;
	public BadgeList getBadgeList() {
		return badgeList;
	}
	public String getContent() {
		return content;
	}
	public String getFthreadCount() {
		return fthreadCount;
	}
	public PollData getPollData() {
		return pollData;
	}
	public int getStatus() {
		return status;
	}
	public ThreadInfo getThreadInfo() {
		return threadInfo;
	}
	public List<ThreadPeople> getThreadPeople() {
		return threadPeople;
	}
	public String getThreadats() {
		return threadats;
	}
	/**
	 * Ten int counters with no setters; any absent value reads as 0, which the getters cannot tell
	 * apart from a real zero.
	 */
	public static class BadgeList {
		private int callsayutotal1;
		private int callsayutotal2;
		private int callsayutotal3;
		private int grade;
		private int haoLv;
		private int is_goodseiyuu;
		private int money;
		private int newuser;
		private int totaltime;
		private int voiceLv;
		public int getCallsayutotal1() {
			return callsayutotal1;
		}
		public int getCallsayutotal2() {
			return callsayutotal2;
		}
		public int getCallsayutotal3() {
			return callsayutotal3;
		}
		public int getGrade() {
			return grade;
		}
		public int getHaoLv() {
			return haoLv;
		}
		public int getIs_goodseiyuu() {
			return is_goodseiyuu;
		}
		public int getMoney() {
			return money;
		}
		public int getNewuser() {
			return newuser;
		}
		public int getTotaltime() {
			return totaltime;
		}
		public int getVoiceLv() {
			return voiceLv;
		}
	}
	/**
	 * isPoll and maxchoices are ints; totalPoll is stored apart from the per-option votes and
	 * never recomputed from them, so the two can disagree if the source data does.
	 */
	public static class PollData {
		private int isPoll;
		private int maxchoices;
		private List<PollList> pollList;
		private int totalPoll;
		public int getIsPoll() {
			return isPoll;
		}
		public int getMaxchoices() {
			return maxchoices;
		}
		public List<PollList> getPollList() {
			return pollList;
		}
		public int getTotalPoll() {
			return totalPoll;
		}
		/**
		 * One option: its id, option text, vote count and an int isPolls.
		 */
		public static class PollList {
			private int id;
			private int isPolls;
			private String polloption;
			private int votes;
			public int getId() {
				return id;
			}
			public int getIsPolls() {
				return isPolls;
			}
			public String getPolloption() {
				return polloption;
			}
			public int getVotes() {
				return votes;
			}
		}
	}
	/**
	 * The thread body: author details, message, a threadImg string list and a voice clip with its
	 * duration. threadImg is returned as the stored list, so it may be null when no images were
	 * set.
	 */
	public static class ThreadInfo {
		private String age;
		private String author;
		private int authorid;
		private String avatar;
		private int closed;
		private String dateline;
		private int favCount;
		private int fid;
		private int gender;
		private int isRecommend;
		private String message;
		private int pid;
		private int pids;
		private int spid;
		private List<String> threadImg;
		private String threadVoice;
		private int threadVoiceDuration;
		private int userU;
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
		public int getClosed() {
			return closed;
		}
		public String getDateline() {
			return dateline;
		}
		public int getFavCount() {
			return favCount;
		}
		public int getFid() {
			return fid;
		}
		public int getGender() {
			return gender;
		}
		public int getIsRecommend() {
			return isRecommend;
		}
		/**
		 * The only setter in this file; it overwrites the stored value directly, so a screen can
		 * flip the flag locally without a new reply.
		 */
		public void setIsRecommend(int isRecommend) {
			this.isRecommend = isRecommend;
		}
		public String getMessage() {
			return message;
		}
		public int getPid() {
			return pid;
		}
		public int getPids() {
			return pids;
		}
		public int getSpid() {
			return spid;
		}
		public List<String> getThreadImg() {
			return threadImg;
		}
		public String getThreadVoice() {
			return threadVoice;
		}
		public int getThreadVoiceDuration() {
			return threadVoiceDuration;
		}
		public int getUserU() {
			return userU;
		}
	}
	public static class ThreadPeople {
		private String avatar;
		public String getAvatar() {
			return avatar;
		}
	}
}
