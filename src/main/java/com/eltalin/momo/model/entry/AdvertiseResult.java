/*
 * Holds a status code and a content string, with getters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 商城广告列表
 * @类名 AdvertiseResult
 */
public class AdvertiseResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
}
