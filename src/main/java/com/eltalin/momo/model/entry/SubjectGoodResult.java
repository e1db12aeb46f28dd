package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 专题商品
 * @类名 SubjectGoodResult
 */
public class SubjectGoodResult {
	private List<SubjectGoodResult.SubjectGood> data;
	private int status;
	public List<SubjectGoodResult.SubjectGood> getData() {
		return data;
	}
	public void setData(List<SubjectGoodResult.SubjectGood> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class SubjectGood {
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
