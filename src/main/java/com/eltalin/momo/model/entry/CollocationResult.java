/*
 * Getter-only response holding a status and a list of recommended goods for pairing. Each entry
 * carries an int id plus name and image, while sales number and shop price are kept as strings and
 * must be parsed before any arithmetic.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 搭配推荐商品
 * @类名 CollocationResult
 */
public class CollocationResult {
	private List<CollocationResult.RecommendGoods> data;
	private int status;
	public List<CollocationResult.RecommendGoods> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class RecommendGoods {
		private int goodsId;
		private String goodsImg;
		private String goodsName;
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
