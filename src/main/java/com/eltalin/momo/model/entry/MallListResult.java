package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商城商品列表
 * @类名 MallListResult
 */
public class MallListResult {
	private String content;
	private List<MallListResult.MallList> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<MallListResult.MallList> getData() {
		return data;
	}
	public void setData(List<MallListResult.MallList> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MallList {
		private String brief;
		private int id;
		private String img_thumb;
		private String market;
		private String name;
		private String shop;
		public String getBrief() {
			return brief;
		}
		public void setBrief(String brief) {
			this.brief = brief;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getImg_thumb() {
			return img_thumb;
		}
		public void setImg_thumb(String img_thumb) {
			this.img_thumb = img_thumb;
		}
		public String getMarket() {
			return market;
		}
		public void setMarket(String market) {
			this.market = market;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getShop() {
			return shop;
		}
		public void setShop(String shop) {
			this.shop = shop;
		}
	}
}
