package com.eltalin.momo.model.entry;

/**
 * 上传图片（语音）结果：文件地址与缩略图地址
 * @类名 UploadImageResult
 */
public class UploadImageResult {
	private int status;
	private String content;
	private String filepath;
	private String thumbfilepath;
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
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getThumbfilepath() {
		return thumbfilepath;
	}
	public void setThumbfilepath(String thumbfilepath) {
		this.thumbfilepath = thumbfilepath;
	}
}
