package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 个人主页帖子
 * @类名 MyCardsResult
 */
public class MyCardsResult {
	private String content;
	private List<MyCardsResult.MyThreadInfo> mythreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<MyCardsResult.MyThreadInfo> getMythreadInfo() {
		return mythreadInfo;
	}
	public void setMythreadInfo(List<MyCardsResult.MyThreadInfo> mythreadInfo) {
		this.mythreadInfo = mythreadInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MyThreadInfo {
		private List<String> attachmentL;
		private String dateline;
		private String fidname;
		private String message;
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
	}
}
