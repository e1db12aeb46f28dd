package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商品搜索结果
 * @类名 SearchResult
 */
public class SearchResult {
	private String content;
	private List<SearchResult.SearchData> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<SearchResult.SearchData> getData() {
		return data;
	}
	public void setData(List<SearchResult.SearchData> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class SearchData {
		private int giftId;
		private int goodsId;
		private String goodsImg;
		private String goodsName;
		private int id;
		private String salesNumber;
		private String shopPrice;
		public int getGiftId() {
			return giftId;
		}
		public void setGiftId(int giftId) {
			this.giftId = giftId;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public String getGoodsImg() {
			return goodsImg;
		}
		public void setGoodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getSalesNumber() {
			return salesNumber;
		}
		public void setSalesNumber(String salesNumber) {
			this.salesNumber = salesNumber;
		}
		public String getShopPrice() {
			return shopPrice;
		}
		public void setShopPrice(String shopPrice) {
			this.shopPrice = shopPrice;
		}
	}
}
