/*
 * Carries status, content and an fthreadInfotwo list of nested CommentInfo entries. Each entry
 * keeps author, replyAuthor, message and dateline as strings, and fid, pids, sparentid, spid, tid
 * and ismy as ints, all read-only here.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 楼层回复列表
 * @类名 MoreCommentResult
 */
public class MoreCommentResult {
	private String content;
	private List<MoreCommentResult.CommentInfo> fthreadInfotwo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<MoreCommentResult.CommentInfo> getFthreadInfotwo() {
		return fthreadInfotwo;
	}
	public int getStatus() {
		return status;
	}
	public static class CommentInfo {
		private String author;
		private String dateline;
		/**
		 * Every int here reads 0 when never assigned, so a 0 cannot be told apart from an absent
		 * value.
		 */
		private int fid;
		private int ismy;
		private String message;
		private int pids;
		private String replyAuthor;
		private int sparentid;
		private int spid;
		private int tid;
		public String getAuthor() {
			return author;
		}
		public String getDateline() {
			return dateline;
		}
		public int getFid() {
			return fid;
		}
		public int getIsmy() {
			return ismy;
		}
		public String getMessage() {
			return message;
		}
		public int getPids() {
			return pids;
		}
		public String getReplyAuthor() {
			return replyAuthor;
		}
		public int getSparentid() {
			return sparentid;
		}
		public int getSpid() {
			return spid;
		}
		public int getTid() {
			return tid;
		}
	}
}
