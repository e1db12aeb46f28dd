package com.eltalin.momo.model.entry;

/**
 * 相册图片
 * @类名 AlbumList
 */
public class AlbumList {
	private String filePath;
	private int picid;
	private String thumbPath;
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public int getPicid() {
		return picid;
	}
	public String getThumbPath() {
		return thumbPath;
	}
}
