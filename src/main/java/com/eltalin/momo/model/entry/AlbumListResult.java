/*
 * Holds one album-list reply: an int status, a content string, an album count and a list of
 * AlbumList entries, each read and written through plain getters and setters with no checks.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的动态
 * @类名 AlbumListResult
 */
public class AlbumListResult {
	private int status;
	private String content;
	private int homeAlbumTotal;
	private List<AlbumList> homeAlbumInfo;
	public int getHomeAlbumTotal() {
		return homeAlbumTotal;
	}
	public void setHomeAlbumTotal(int homeAlbumTotal) {
		this.homeAlbumTotal = homeAlbumTotal;
	}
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
	public List<AlbumList> getHomeAlbumInfo() {
		return homeAlbumInfo;
	}
	public void setHomeAlbumInfo(List<AlbumList> homeAlbumInfo) {
		this.homeAlbumInfo = homeAlbumInfo;
	}
	@Override
	public String toString() {
		// homeAlbumTotal is left out of this string, so a log line built from it shows the list
		// but not the count.
		return "AlbumListResult [status=" + status + ", content=" + content
				+ ", homeAlbumInfo=" + homeAlbumInfo + "]";
	}
	
	
}
