/*
 * Holds status and a data list of SubjectGood entries, each with an int goodsId and goodsImg,
 * goodsName, salesNumber and shopPrice strings; there is no content field.
 */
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
	public int getStatus() {
		return status;
	}
	public static class SubjectGood {
		private int goodsId;
		private String goodsImg;
		private String goodsName;
		private String salesNumber;
		/**
		 * Text, so comparing two prices needs parsing first.
		 */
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
