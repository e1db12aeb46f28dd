/*
 * Carries status, content and a data list of nested SearchResult entries, each with an int id and
 * brief, img_thumb, market, name and shop strings.
 */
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
	public List<SearchKeyWordResult.SearchResult> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * A different type from the top-level SearchResult class in the same package; the qualified
	 * name SearchKeyWordResult.SearchResult tells them apart.
	 */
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
		public int getId() {
			return id;
		}
		public String getImg_thumb() {
			return img_thumb;
		}
		public String getMarket() {
			return market;
		}
		public String getName() {
			return name;
		}
		public String getShop() {
			return shop;
		}
	}
}
