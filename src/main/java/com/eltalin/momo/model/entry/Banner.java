/*
 * Holds a type string, an int type id, a type URL and an image URL; only the image URL has a
 * setter.
 */
package com.eltalin.momo.model.entry;

/**
 * 轮播图
 * @类名 Banner
 */
public class Banner {
	private String type;
	private int typeId;
	private String typeUrl;
	private String imgUrl;
	public String getType() {
		return type;
	}
	public int getTypeId() {
		return typeId;
	}
	public String getTypeUrl() {
		return typeUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
