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
	private double total;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public ShoppingGood getGoods() {
		return goods;
	}
	public void setGoods(ShoppingGood goods) {
		this.goods = goods;
	}
	public double getShippingFee() {
		return shippingFee;
	}
	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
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
		public void setAttr(String attr) {
			this.attr = attr;
		}
		public String getImages() {
			return images;
		}
		public void setImages(String images) {
			this.images = images;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getNumber() {
			return number;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
	}
}
