/*
 * Carries status, content and a data list of SearchData entries. Each entry exposes goodsId,
 * goodsImg, goodsName, salesNumber and shopPrice, with salesNumber and shopPrice kept as strings.
 */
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
	public List<SearchResult.SearchData> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class SearchData {
		private int giftId;
		private int goodsId;
		private String goodsImg;
		private String goodsName;
		private int id;
		/**
		 * Text, so sorting by it needs parsing; as strings "10" sorts before "9".
		 */
		private String salesNumber;
		private String shopPrice;
		public int getGoodsId() {
			return goodsId;
		}
		public String getGoodsImg() {
			return goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public String getSalesNumber() {
			return salesNumber;
		}
		public String getShopPrice() {
			return shopPrice;
		}
	}
}
