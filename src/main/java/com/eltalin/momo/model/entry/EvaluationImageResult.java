/*
 * Getter-only result of an evaluation image upload: status, content text, the image's int id and
 * its picture string.
 */
package com.eltalin.momo.model.entry;

/**
 * 评价图片上传结果
 * @类名 EvaluationImageResult
 */
public class EvaluationImageResult {
	private String content;
	private int id;
	private String picture;
	private int status;
	public String getContent() {
		return content;
	}
	public int getId() {
		return id;
	}
	public String getPicture() {
		return picture;
	}
	public int getStatus() {
		return status;
	}
}
