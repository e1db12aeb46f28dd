package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商品列表
 * @类名 GoodsListResult
 */
public class GoodsListResult {
	private String catName;
	private String content;
	private List<GoodsListResult.Goods> data;
	private int status;
	public String getCatName() {
		return catName;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<GoodsListResult.Goods> getData() {
		return data;
	}
	public void setData(List<GoodsListResult.Goods> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class Goods {
		private int goodId;
		private String goodImg;
		private String goodName;
		private String shopPrice;
		public int getGoodId() {
			return goodId;
		}
		public void setGoodId(int goodId) {
			this.goodId = goodId;
		}
		public String getGoodImg() {
			return goodImg;
		}
		public void setGoodImg(String goodImg) {
			this.goodImg = goodImg;
		}
		public String getGoodName() {
			return goodName;
		}
		public void setGoodName(String goodName) {
			this.goodName = goodName;
		}
		public String getShopPrice() {
			return shopPrice;
		}
		public void setShopPrice(String shopPrice) {
			this.shopPrice = shopPrice;
		}
	}
}
