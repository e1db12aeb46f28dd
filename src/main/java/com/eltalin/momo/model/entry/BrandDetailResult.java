/*
 * Combines one Brand header with a list of BrandData goods and a status code. Brand holds four
 * strings; BrandData holds an int goodsId and four strings. salesNumber and shopPrice are kept as
 * strings, so arithmetic on them needs parsing first, which throws NumberFormatException on
 * non-numeric text. getBrand and getData return null when unset.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 品牌特卖详情
 * @类名 BrandDetailResult
 */
public class BrandDetailResult {
	private BrandDetailResult.Brand brand;
	private List<BrandDetailResult.BrandData> data;
	private int status;
	public BrandDetailResult.Brand getBrand() {
		return brand;
	}
	public List<BrandDetailResult.BrandData> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Brand {
		private String banner;
		private String desc;
		private String logo;
		private String name;
		public String getBanner() {
			return banner;
		}
		public String getDesc() {
			return desc;
		}
		public String getLogo() {
			return logo;
		}
		public String getName() {
			return name;
		}
	}
	public static class BrandData {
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
