package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * CartListResult
 * @类名 CartListResult
 */
public class CartListResult {
	private CartListResult.Advertise ads;
	private String content;
	private List<CartListResult.CartGoods> data;
	private int status;
	public CartListResult.Advertise getAds() {
		return ads;
	}
	public void setAds(CartListResult.Advertise ads) {
		this.ads = ads;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<CartListResult.CartGoods> getData() {
		return data;
	}
	public void setData(List<CartListResult.CartGoods> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class Advertise {
		private String content;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
	public static class CartGoods {
		private String attr;
		private String images;
		private int itemId;
		private String name;
		private int num;
		private float price;
		private boolean editable;
		private boolean selected;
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
		public int getItemId() {
			return itemId;
		}
		public void setItemId(int itemId) {
			this.itemId = itemId;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public float getPrice() {
			return price;
		}
		public void setPrice(float price) {
			this.price = price;
		}
		public boolean isEditable() {
			return editable;
		}
		public void setEditable(boolean editable) {
			this.editable = editable;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
