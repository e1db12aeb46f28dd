package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商品名称搜索
 * @类名 SearchKeyWordResult
 */
public class SearchKeyWordResult {
	private String content;
	private List<SearchKeyWordResult.SearchResult> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<SearchKeyWordResult.SearchResult> getData() {
		return data;
	}
	public void setData(List<SearchKeyWordResult.SearchResult> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class SearchResult {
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
