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
	public void setData(List<CollocationResult.RecommendGoods> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
