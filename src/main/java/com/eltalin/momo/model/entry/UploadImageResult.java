/*
 * Holds status and content plus two strings, filepath and thumbfilepath, each null until assigned;
 * nothing here links the two paths.
 */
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
	public String getContent() {
		return content;
	}
	public String getFilepath() {
		return filepath;
	}
	public String getThumbfilepath() {
		return thumbfilepath;
	}
}
