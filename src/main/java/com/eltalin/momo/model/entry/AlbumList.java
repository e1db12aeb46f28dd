/*
 * Serializable picture record with a file path, a numeric picid and a thumbnail path; only the
 * file path has a setter.
 */
package com.eltalin.momo.model.entry;

import java.io.Serializable;

/**
 * 相册图片
 * @类名 AlbumList
 */
public class AlbumList implements Serializable {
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
