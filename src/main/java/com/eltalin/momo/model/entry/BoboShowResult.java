/*
 * Wraps a status code, a content text and a list of BoboShow entries, each with a user name,
 * content text, image string and an int goodsId. getData returns the stored list, or null when
 * unset.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 晒单列表
 * @类名 BoboShowResult
 */
public class BoboShowResult {
	private String content;
	private List<BoboShowResult.BoboShow> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<BoboShowResult.BoboShow> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class BoboShow {
		private String userName;
		private String content;
		private String image;
		private int goodsId;
		public String getUserName() {
			return userName;
		}
		public String getContent() {
			return content;
		}
		public String getImage() {
			return image;
		}
		public int getGoodsId() {
			return goodsId;
		}
	}
}
