package com.eltalin.momo.model.entry;

/**
 * 回复详情（楼层）
 * @类名 CommentInfo
 */
public class CommentInfo {
	private String age;
	private String author;
	private String avatar;
	private String dateline;
	private int fid;
	private int gender;
	private int isPfav;
	private int ismy;
	private String message;
	private String pfavCount;
	private int pids;
	private int spid;
	private int tid;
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
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPfavCount() {
		return pfavCount;
	}
	public void setPfavCount(String pfavCount) {
		this.pfavCount = pfavCount;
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
	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
}
