/*
 * Wraps a status code and a list of CatHeader entries, each pairing an int catId with a name;
 * getData returns null when unset.
 */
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
	public int getStatus() {
		return status;
	}
	public static class CatHeader {
		private int catId;
		private String catName;
		public int getCatId() {
			return catId;
		}
		public String getCatName() {
			return catName;
		}
	}
}
