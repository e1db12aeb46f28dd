/*
 * Getter-only response holding status, content text and a list of category filter options. Each
 * option, unlike the outer class, has setters, so callers can build or edit entries themselves.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 分类筛选项
 * @类名 ClassifiFilterOtherResult
 */
public class ClassifiFilterOtherResult {
	private String content;
	private List<ClassifiFilterOtherResult.ClassifiFilterOther> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<ClassifiFilterOtherResult.ClassifiFilterOther> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Mutable category entry; catId stays 0 and catName null until set.
	 */
	public static class ClassifiFilterOther {
		private int catId;
		private String catName;
		public int getCatId() {
			return catId;
		}
		public void setCatId(int catId) {
			this.catId = catId;
		}
		public String getCatName() {
			return catName;
		}
		public void setCatName(String catName) {
			this.catName = catName;
		}
	}
}
