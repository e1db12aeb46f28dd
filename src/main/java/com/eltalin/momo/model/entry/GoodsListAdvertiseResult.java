/*
 * Getter-only goods list banner response: status, content text and one GoodsListAdvertise with
 * picture, link and an int linkType; the class itself does not interpret linkType.
 */
package com.eltalin.momo.model.entry;

/**
 * 商品列表广告
 * @类名 GoodsListAdvertiseResult
 */
public class GoodsListAdvertiseResult {
	private String content;
	private GoodsListAdvertise data;
	private int status;
	public String getContent() {
		return content;
	}
	public GoodsListAdvertise getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class GoodsListAdvertise {
		private String link;
		private int linkType;
		private String pic;
		public String getLink() {
			return link;
		}
		public int getLinkType() {
			return linkType;
		}
		public String getPic() {
			return pic;
		}
	}
}
