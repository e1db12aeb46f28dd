/*
 * Getter-only holder for one reply floor: author name, avatar, age and gender, message text,
 * dateline, and several int identifiers. Flag-like fields such as isPfav and ismy are plain ints
 * rather than booleans, and pfavCount is kept as a string, so callers must parse it before
 * counting.
 */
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
	public String getAuthor() {
		return author;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getDateline() {
		return dateline;
	}
	public int getFid() {
		return fid;
	}
	public int getGender() {
		return gender;
	}
	public int getIsPfav() {
		return isPfav;
	}
	public int getIsmy() {
		return ismy;
	}
	public String getMessage() {
		return message;
	}
	public String getPfavCount() {
		return pfavCount;
	}
	public int getPids() {
		return pids;
	}
	public int getSpid() {
		return spid;
	}
	public int getTid() {
		return tid;
	}
}
