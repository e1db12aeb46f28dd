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
	public void setContent(String content) {
		this.content = content;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
