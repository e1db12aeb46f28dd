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
	public void setBannerlist(List<Banner> bannerlist) {
		this.bannerlist = bannerlist;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
