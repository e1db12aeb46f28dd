package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 分类头部
 * @类名 CatHeaderResult
 */
public class CatHeaderResult {
	private List<CatHeader> data;
	private int status;
	public List<CatHeader> getData() {
		return data;
	}
	public void setData(List<CatHeader> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class CatHeader {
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
