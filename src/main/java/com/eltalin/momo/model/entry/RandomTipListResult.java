/*
 * Holds status, content and a plain list of strings under data, which is null until assigned.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 随机打招呼语
 * @类名 RandomTipListResult
 */
public class RandomTipListResult {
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
