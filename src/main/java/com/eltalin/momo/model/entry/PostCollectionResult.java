/*
 * Holds a list response made of a status, a content string and a favlist of PostCollection
 * entries, each with ids, text fields and a list of attachment strings. Both toString methods
 * build their text with a StringBuilder, leave out null fields, and show at most the first ten
 * items of each list.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class PostCollectionResult {
	private int status;
	private String content;
	private List<PostCollection> favlist;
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
	/**
	 * Returns the stored list object itself, so changes made through it show up in this result.
	 */
	public List<PostCollection> getFavlist() {
		return favlist;
	}
	public void setFavlist(List<PostCollection> favlist) {
		this.favlist = favlist;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Example: with status 1, content null and 25 favorites, the text is PostCollectionResult
		// [status=1, favlist=[first 10 entries]]. With content and favlist both null it is
		// PostCollectionResult [status=1, ]. Math.min keeps subList within bounds for lists
		// shorter than ten.
		builder.append("PostCollectionResult [status=").append(status)
				.append(", ")
				.append((content != null) ? ("content=" + content + ", ") : "")
				.append((favlist != null) ? ("favlist=" + favlist.subList(0, Math.min(favlist.size(), 10))) : "").append("]");
		return builder.toString();
	}

	/**
	 * Inner class, so each PostCollection needs an enclosing PostCollectionResult. It has the
	 * implicit no-argument constructor, and its ints start at 0.
	 */
	public  class PostCollection {
		private int tid;
		private String message;
		private int invisible;
		private int favid;
		private String dateline;
		private String fidname;
		private int authorid;
		private List<String> attachmentL;

		

		public int getTid() {
			return tid;
		}

		public void setTid(int tid) {
			this.tid = tid;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public int getInvisible() {
			return invisible;
		}

		public void setInvisible(int invisible) {
			this.invisible = invisible;
		}

		public int getFavid() {
			return favid;
		}

		public void setFavid(int favid) {
			this.favid = favid;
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

		public int getAuthorid() {
			return authorid;
		}

		public void setAuthorid(int authorid) {
			this.authorid = authorid;
		}

		public List<String> getAttachmentL() {
			return attachmentL;
		}

		public void setAttachmentL(List<String> attachmentL) {
			this.attachmentL = attachmentL;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// message, dateline and fidname are appended, each with its own trailing separator,
			// only when non-null. attachmentL is capped at its first ten entries in the same way
			// as favlist.
			builder.append("PostCollection [tid=").append(tid).append(", ")
					.append((message != null) ? ("message=" + message + ", ") : "").append("invisible=").append(invisible)
					.append(", favid=").append(favid).append(", ")
					.append((dateline != null) ? ("dateline=" + dateline + ", ") : "")
					.append((fidname != null) ? ("fidname=" + fidname + ", ") : "").append("authorid=").append(authorid)
					.append(", ")
					.append((attachmentL != null) ? ("attachmentL=" + attachmentL.subList(0, Math.min(attachmentL.size(), 10))) : "").append("]");
			return builder.toString();
		}

		

	}
	
}
