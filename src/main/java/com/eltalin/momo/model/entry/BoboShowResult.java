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
	public void setContent(String content) {
		this.content = content;
	}
	public List<BoboShowResult.BoboShow> getData() {
		return data;
	}
	public void setData(List<BoboShowResult.BoboShow> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class BoboShow {
		private String userName;
		private String content;
		private String image;
		private int goodsId;
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
	}
}
