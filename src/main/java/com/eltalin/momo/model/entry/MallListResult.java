/*
 * Getter-only mall goods list response: status, content text and MallList entries with an int id,
 * name, brief, img_thumb and two price strings, market and shop. img_thumb keeps an underscore,
 * unlike the camelCase fields in other result classes.
 */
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
	public List<MallListResult.MallList> getData() {
		return data;
	}
	public int getStatus() {
		return status;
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
