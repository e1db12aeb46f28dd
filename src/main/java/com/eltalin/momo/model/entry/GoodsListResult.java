/*
 * Getter-only goods list response: category name, status, content text and a list of Goods. Each
 * Goods has an int goodId with image, name and a string shop price; its field names use good
 * rather than goods, unlike CollocationResult.
 */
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
	public String getContent() {
		return content;
	}
	public List<GoodsListResult.Goods> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Goods {
		private int goodId;
		private String goodImg;
		private String goodName;
		private String shopPrice;
		public int getGoodId() {
			return goodId;
		}
		public String getGoodImg() {
			return goodImg;
		}
		public String getGoodName() {
			return goodName;
		}
		public String getShopPrice() {
			return shopPrice;
		}
	}
}
