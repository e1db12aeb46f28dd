/*
 * Holds a status code and a content string, with getters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 商品分类列表
 * @类名 CategoryListResult
 */
public class CategoryListResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
