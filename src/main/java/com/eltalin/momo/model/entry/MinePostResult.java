/*
 * Carries an int status, a content string and a mythreadInfo list of MinePost entries, each with
 * message, dateline and fidname text, an attachment string list, and displayorder and tid as ints.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的帖子
 * @类名 MinePostResult
 */
public class MinePostResult {
	private String content;
	/**
	 * Null until assigned; nothing here defaults it to an empty list, so callers must check before
	 * iterating.
	 */
	private List<MinePostResult.MinePost> mythreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<MinePostResult.MinePost> getMythreadInfo() {
		return mythreadInfo;
	}
	public int getStatus() {
		return status;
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
		public String getDateline() {
			return dateline;
		}
		public int getDisplayorder() {
			return displayorder;
		}
		public String getFidname() {
			return fidname;
		}
		public String getMessage() {
			return message;
		}
		public int getTid() {
			return tid;
		}
	}
}
