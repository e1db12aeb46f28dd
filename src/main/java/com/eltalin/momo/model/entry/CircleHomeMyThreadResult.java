/*
 * Holds the reply for a user's own threads: status, content and a list of MyThreadInfo items. Each
 * item keeps thread and forum ids, the message, a date string, a forum name and a list of
 * attachment strings. Both toString methods shorten long lists to their first ten entries and skip
 * null fields.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的话题
 * @类名 CircleHomeMyThreadResult
 */
public class CircleHomeMyThreadResult {
	private int status;
	private String content;
	private List<MyThreadInfo> myThreadInfo;
	
	
	
	/**
	 * All three fields are set here and there is no no-argument constructor.
	 */
	public CircleHomeMyThreadResult(int status, String content,
			List<MyThreadInfo> myThreadInfo) {
		super();
		this.status = status;
		this.content = content;
		this.myThreadInfo = myThreadInfo;
	}
	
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
	public List<MyThreadInfo> getMyThreadInfo() {
		return myThreadInfo;
	}
	public void setMyThreadInfo(List<MyThreadInfo> myThreadInfo) {
		this.myThreadInfo = myThreadInfo;
	}

	@Override
	public String toString() {
		// The list is cut with subList(0, min(size, 10)): 3 items print all 3, 25 print only the
		// first 10, and an empty list prints "[]".
		return "CircleHomeMyThreadResult [status="
				+ status
				+ ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (myThreadInfo != null ? "myThreadInfo="
						+ myThreadInfo.subList(0,
								Math.min(myThreadInfo.size(), 10)) : "") + "]";
	}

	/**
	 * Inner class, so each item needs an enclosing CircleHomeMyThreadResult instance.
	 */
	public class MyThreadInfo{
		
		private int tid;
		private int fid;
		private String message;
		private String dateline;
		private String fidname;
		private List<String> attachmentL;
		
		
		/**
		 * Only six values are stored: isPoll, isTheme and hot are taken but not kept. fidname
		 * comes before dateline in the parameter order, so callers must pass them in that order.
		 */
		public MyThreadInfo(int tid, int fid, String message, int isPoll,
				String fidname, String dateline, int isTheme, int hot,
				List<String> attachmentL) {
			super();
			this.tid = tid;
			this.fid = fid;
			this.message = message;
			this.dateline = dateline;
			this.fidname = fidname;
			this.attachmentL = attachmentL;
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
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getFidname() {
			return fidname;
		}
		public void setFidname(String fidname) {
			this.fidname = fidname;
		}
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
		@Override
		public String toString() {
			// Same pattern as the outer toString: null fields are omitted and attachmentL shows at
			// most ten entries.
			return "MyThreadInfo [tid="
					+ tid
					+ ", fid="
					+ fid
					+ ", "
					+ (message != null ? "message=" + message + ", " : "")
					+ (dateline != null ? "dateline=" + dateline + ", " : "")
					+ (fidname != null ? "fidname=" + fidname + ", " : "")
					+ (attachmentL != null ? "attachmentL="
							+ attachmentL.subList(0,
									Math.min(attachmentL.size(), 10)) : "")
					+ "]";
		}
	}
}
