/*
 * Holds one badge reply: status, content, two int scores named charm and tuhao, and a BadgeData
 * object that splits badge entries into female and male lists. Each entry is a Sex object pairing
 * a content string with a pic string. Nothing is validated, and any list may be null.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 勋章信息
 * @类名 BadgeResult
 */
public class BadgeResult {
	private int status;
	private String content;
	private int charm;
	private int tuhao;
	private BadgeData data;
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
	public int getCharm() {
		return charm;
	}
	public void setCharm(int charm) {
		this.charm = charm;
	}
	public int getTuhao() {
		return tuhao;
	}
	public void setTuhao(int tuhao) {
		this.tuhao = tuhao;
	}
	@Override
	public String toString() {
		return "BadgeResult [status=" + status + ", content=" + content
				+ ", charm=" + charm + ", tuhao=" + tuhao + ", data=" + data
				+ "]";
	}
	public BadgeData getData() {
		return data;
	}
	public void setData(BadgeData data) {
		this.data = data;
	}

	/**
	 * Declared static, so a BadgeData can be built without a BadgeResult instance.
	 */
	public static class BadgeData {
		private List<Sex> female;
		private List<Sex> male;
		public List<Sex> getFemale() {
			return female;
		}
		public void setFemale(List<Sex> female) {
			this.female = female;
		}
		public List<Sex> getMale() {
			return male;
		}
		public void setMale(List<Sex> male) {
			this.male = male;
		}
		@Override
		public String toString() {
			return "BadgeData [female=" + female + ", male=" + male + "]";
		}
		/**
		 * Sex has only this two-argument constructor, so each instance needs both its content and
		 * its pic at creation, though either may be null.
		 */
		public static class Sex {
	        private String content;
	        private String pic;
			public Sex(String content, String pic) {
				super();
				this.content = content;
				this.pic = pic;
			}
			public String getContent() {
				return content;
			}
			public void setContent(String content) {
				this.content = content;
			}
			public String getPic() {
				return pic;
			}
			public void setPic(String pic) {
				this.pic = pic;
			}
			@Override
			public String toString() {
				// The label reads "Female" for every entry, whether it sits in the female list or
				// the male list.
				return "Female [content=" + content + ", pic=" + pic + "]";
			}
			
	        
	    }
	}
	
}
