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
	public void setBrand(BrandDetailResult.Brand brand) {
		this.brand = brand;
	}
	public List<BrandDetailResult.BrandData> getData() {
		return data;
	}
	public void setData(List<BrandDetailResult.BrandData> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class Brand {
		private String banner;
		private String desc;
		private String logo;
		private String name;
		public String getBanner() {
			return banner;
		}
		public void setBanner(String banner) {
			this.banner = banner;
		}
		public String getDesc() {
			return desc;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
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
