package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的帖子
 * @类名 MinePostResult
 */
public class MinePostResult {
	private String content;
	private List<MinePostResult.MinePost> mythreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<MinePostResult.MinePost> getMythreadInfo() {
		return mythreadInfo;
	}
	public void setMythreadInfo(List<MinePostResult.MinePost> mythreadInfo) {
		this.mythreadInfo = mythreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MinePost {
		private List<String> attachmentL;
		private String dateline;
		private int displayorder;
		private String fidname;
		private String message;
		private int tid;
		public List<String> getAttachmentL() {
			return attachmentL;
		}
		public void setAttachmentL(List<String> attachmentL) {
			this.attachmentL = attachmentL;
		}
		public String getDateline() {
			return dateline;
		}
		public void setDateline(String dateline) {
			this.dateline = dateline;
		}
		public int getDisplayorder() {
			return displayorder;
		}
		public void setDisplayorder(int displayorder) {
			this.displayorder = displayorder;
		}
		public String getFidname() {
			return fidname;
		}
		public void setFidname(String fidname) {
			this.fidname = fidname;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public int getTid() {
			return tid;
		}
		public void setTid(int tid) {
			this.tid = tid;
		}
	}
}
