/*
 * Holds status, content, a discount string, shippingFee and total as doubles, and one ShoppingGood
 * under goods whose attr, images, name, number and price are all strings.
 */
package com.eltalin.momo.model.entry;

/**
 * 立即购买的商品与价格
 * @类名 ShoppingGoodsResult
 */
public class ShoppingGoodsResult {
	private String content;
	private String discount;
	private ShoppingGood goods;
	private double shippingFee;
	private int status;
	/**
	 * Stored, not computed from price, number and shippingFee, so it shows only what was assigned.
	 */
	private double total;
	public String getContent() {
		return content;
	}
	public String getDiscount() {
		return discount;
	}
	public ShoppingGood getGoods() {
		return goods;
	}
	public double getShippingFee() {
		return shippingFee;
	}
	public int getStatus() {
		return status;
	}
	public double getTotal() {
		return total;
	}
	public static class ShoppingGood {
		private String attr;
		private String images;
		private String name;
		private String number;
		private String price;
		public String getAttr() {
			return attr;
		}
		public String getImages() {
			return images;
		}
		public String getName() {
			return name;
		}
		public String getNumber() {
			return number;
		}
		public String getPrice() {
			return price;
		}
	}
}
