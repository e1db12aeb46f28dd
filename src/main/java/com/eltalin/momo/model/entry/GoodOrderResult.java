/*
 * Holds order goods awaiting evaluation: status, content text and a list of GoodOrder. Each
 * GoodOrder mixes getter-only fields (goodsId, goodsImg, goodsName) with setter-backed ones: two
 * int ratings, a word string, an OrderComment and two image maps keyed by Integer.
 */
package com.eltalin.momo.model.entry;

import java.util.List;
import java.util.Map;

/**
 * 待评价订单商品
 * @类名 GoodOrderResult
 */
public class GoodOrderResult {
	private String content;
	private List<GoodOrder> goods;
	private int status;
	public String getContent() {
		return content;
	}
	public List<GoodOrder> getGoods() {
		return goods;
	}
	public int getStatus() {
		return status;
	}
	public static class GoodOrder {
		private int goodsId;
		private OrderComment mOrderComment;
		/**
		 * Both ratings default to 0 until set, and no range is enforced here.
		 */
		private int deliveryRating;
		private int goodRating;
		/**
		 * Maps an Integer key to image ids; it has a setter but no getter, so it can be replaced
		 * but not read through this class.
		 */
		private Map<Integer,List<Integer>> imageIdMap;
		/**
		 * Maps Integer keys to image URL strings; nothing here keeps its keys or list sizes in
		 * step with imageIdMap.
		 */
		private Map<Integer,List<String>> imageUrlsMap;
		private String word;
		private String goodsImg;
		private String goodsName;
		public int getGoodsId() {
			return goodsId;
		}
		public OrderComment getmOrderComment() {
			return mOrderComment;
		}
		public void setmOrderComment(OrderComment mOrderComment) {
			this.mOrderComment = mOrderComment;
		}
		public int getDeliveryRating() {
			return deliveryRating;
		}
		public void setDeliveryRating(int deliveryRating) {
			this.deliveryRating = deliveryRating;
		}
		public int getGoodRating() {
			return goodRating;
		}
		public void setGoodRating(int goodRating) {
			this.goodRating = goodRating;
		}
		public void setImageIdMap(Map<Integer,List<Integer>> imageIdMap) {
			this.imageIdMap = imageIdMap;
		}
		public Map<Integer,List<String>> getImageUrlsMap() {
			return imageUrlsMap;
		}
		public void setImageUrlsMap(Map<Integer,List<String>> imageUrlsMap) {
			this.imageUrlsMap = imageUrlsMap;
		}
		public String getWord() {
			return word;
		}
		public void setWord(String word) {
			this.word = word;
		}
		public String getGoodsImg() {
			return goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
	}
}
