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
	public void setContent(String content) {
		this.content = content;
	}
	public List<GoodOrder> getGoods() {
		return goods;
	}
	public void setGoods(List<GoodOrder> goods) {
		this.goods = goods;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GoodOrder {
		private int goodsId;
		private OrderComment mOrderComment;
		private int deliveryRating;
		private int goodRating;
		private Map<Integer,List<Integer>> imageIdMap;
		private Map<Integer,List<String>> imageUrlsMap;
		private String word;
		private String goodsImg;
		private String goodsName;
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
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
		public Map<Integer,List<Integer>> getImageIdMap() {
			return imageIdMap;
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
		public void setGoodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
	}
}
