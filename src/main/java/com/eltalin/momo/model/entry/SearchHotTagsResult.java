/*
 * Holds status, content and a plain string list under data, null until assigned.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 热门搜索标签
 * @类名 SearchHotTagsResult
 */
public class SearchHotTagsResult {
	private String content;
	private List<String> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<String> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
