/*
 * Wraps a status code, a content text and a list of Banner objects; getBannerlist returns null
 * when unset.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 轮播图列表
 * @类名 CircleBannerResult
 */
public class CircleBannerResult {
	private List<Banner> bannerlist;
	private String content;
	private int status;
	public List<Banner> getBannerlist() {
		return bannerlist;
	}
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
}
