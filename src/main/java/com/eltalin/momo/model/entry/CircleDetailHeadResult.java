package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 帖子详情头部
 * @类名 CircleDetailHeadResult
 */
public class CircleDetailHeadResult {
	private BadgeList badgeList;
	private String content;
	private String fthreadCount;
	private PollData pollData;
	private int status;
	private ThreadInfo threadInfo;
	private List<ThreadPeople> threadPeople;
	private String threadats;
	public BadgeList getBadgeList() {
		return badgeList;
	}
	public void setBadgeList(BadgeList badgeList) {
		this.badgeList = badgeList;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFthreadCount() {
		return fthreadCount;
	}
	public void setFthreadCount(String fthreadCount) {
		this.fthreadCount = fthreadCount;
	}
	public PollData getPollData() {
		return pollData;
	}
	public void setPollData(PollData pollData) {
		this.pollData = pollData;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ThreadInfo getThreadInfo() {
		return threadInfo;
	}
	public void setThreadInfo(ThreadInfo threadInfo) {
		this.threadInfo = threadInfo;
	}
	public List<ThreadPeople> getThreadPeople() {
		return threadPeople;
	}
	public void setThreadPeople(List<ThreadPeople> threadPeople) {
		this.threadPeople = threadPeople;
	}
	public String getThreadats() {
		return threadats;
	}
	public void setThreadats(String threadats) {
		this.threadats = threadats;
	}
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
		public int getGrade() {
			return grade;
		}
		public void setGrade(int grade) {
			this.grade = grade;
		}
		public int getHaoLv() {
			return haoLv;
		}
		public void setHaoLv(int haoLv) {
			this.haoLv = haoLv;
		}
		public int getIs_goodseiyuu() {
			return is_goodseiyuu;
		}
		public void setIs_goodseiyuu(int is_goodseiyuu) {
			this.is_goodseiyuu = is_goodseiyuu;
		}
		public int getMoney() {
			return money;
		}
		public void setMoney(int money) {
			this.money = money;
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
		public int getVoiceLv() {
			return voiceLv;
		}
		public void setVoiceLv(int voiceLv) {
			this.voiceLv = voiceLv;
		}
	}
	public static class PollData {
		private int isPoll;
		private int maxchoices;
		private List<PollList> pollList;
		private int totalPoll;
		public int getIsPoll() {
			return isPoll;
		}
		public void setIsPoll(int isPoll) {
			this.isPoll = isPoll;
		}
		public int getMaxchoices() {
			return maxchoices;
		}
		public void setMaxchoices(int maxchoices) {
			this.maxchoices = maxchoices;
		}
		public List<PollList> getPollList() {
			return pollList;
		}
		public void setPollList(List<PollList> pollList) {
			this.pollList = pollList;
		}
		public int getTotalPoll() {
			return totalPoll;
		}
		public void setTotalPoll(int totalPoll) {
			this.totalPoll = totalPoll;
		}
		public static class PollList {
			private int id;
			private int isPolls;
			private String polloption;
			private int votes;
			public int getId() {
				return id;
			}
			public void setId(int id) {
				this.id = id;
			}
			public int getIsPolls() {
				return isPolls;
			}
			public void setIsPolls(int isPolls) {
				this.isPolls = isPolls;
			}
			public String getPolloption() {
				return polloption;
			}
			public void setPolloption(String polloption) {
				this.polloption = polloption;
			}
			public int getVotes() {
				return votes;
			}
			public void setVotes(int votes) {
				this.votes = votes;
			}
		}
	}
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
		public int getClosed() {
			return closed;
		}
		public void setClosed(int closed) {
			this.closed = closed;
		}
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public int getFavCount() {
			return favCount;
		}
		public void setFavCount(int favCount) {
			this.favCount = favCount;
		}
		public int getFid() {
			return fid;
		}
		public void setFid(int fid) {
			this.fid = fid;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getIsRecommend() {
			return isRecommend;
		}
		public void setIsRecommend(int isRecommend) {
			this.isRecommend = isRecommend;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public int getPid() {
			return pid;
		}
		public void setPid(int pid) {
			this.pid = pid;
		}
		public int getPids() {
			return pids;
		}
		public void setPids(int pids) {
			this.pids = pids;
		}
		public int getSpid() {
			return spid;
		}
		public void setSpid(int spid) {
			this.spid = spid;
		}
		public List<String> getThreadImg() {
			return threadImg;
		}
		public void setThreadImg(List<String> threadImg) {
			this.threadImg = threadImg;
		}
		public String getThreadVoice() {
			return threadVoice;
		}
		public void setThreadVoice(String threadVoice) {
			this.threadVoice = threadVoice;
		}
		public int getThreadVoiceDuration() {
			return threadVoiceDuration;
		}
		public void setThreadVoiceDuration(int threadVoiceDuration) {
			this.threadVoiceDuration = threadVoiceDuration;
		}
		public int getUserU() {
			return userU;
		}
		public void setUserU(int userU) {
			this.userU = userU;
		}
	}
	public static class ThreadPeople {
		private String avatar;
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
