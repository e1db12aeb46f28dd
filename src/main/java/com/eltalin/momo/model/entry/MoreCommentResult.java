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
	public void setContent(String content) {
		this.content = content;
	}
	public List<MoreCommentResult.CommentInfo> getFthreadInfotwo() {
		return fthreadInfotwo;
	}
	public void setFthreadInfotwo(List<MoreCommentResult.CommentInfo> fthreadInfotwo) {
		this.fthreadInfotwo = fthreadInfotwo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class CommentInfo {
		private String author;
		private String dateline;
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
		public void setAuthor(String author) {
			this.author = author;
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
		public int getPids() {
			return pids;
		}
		public void setPids(int pids) {
			this.pids = pids;
		}
		public String getReplyAuthor() {
			return replyAuthor;
		}
		public void setReplyAuthor(String replyAuthor) {
			this.replyAuthor = replyAuthor;
		}
		public int getSparentid() {
			return sparentid;
		}
		public void setSparentid(int sparentid) {
			this.sparentid = sparentid;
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
}
