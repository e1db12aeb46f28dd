/*
 * Holds a collected-goods reply: status, content and a list of CollectionGoods. Each item carries
 * goods and record ids, an added-time string, an attention flag, a name, three float prices, a
 * thumbnail, sales and review counts, and gift fields. Every accessor is a plain read or write
 * with no checks. CollectionGoods is an inner class, so each item belongs to a CollectionList
 * instance.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 我的收藏
 * @类名 CollectionList
 */
public class CollectionList  {
	private int status;
	private String content;
	/**
	 * May be null or empty; toString prints it in full.
	 */
	private List<CollectionGoods> data;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<CollectionGoods> getData() {
		return data;
	}
	public void setData(List<CollectionGoods> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "CollectionList [status=" + status + ", content=" + content
				+ ", data=" + data + "]";
	}



	/**
	 * Not static, so it is built as list.new CollectionGoods().
	 */
	public class CollectionGoods  {

		private int goodsId;
		private int recId;
		private String addTime;
		/**
		 * An int flag, not a boolean, so any int value can be stored.
		 */
		private int isAttention;
		private String goodsName;
		/**
		 * marketPrice, shopPrice and promotePrice are floats, so decimal prices are approximate.
		 */
		private float marketPrice;
		private float shopPrice;
		private float promotePrice;
		private String goodsThumb;
		private int salesNumber;
		private int reviewsNumber;
		private int giftId;
		/**
		 * A boolean property, so its getter follows the is-prefix form, isSupportGift.
		 */
		private boolean supportGift;

		/**
		 * giftId and supportGift have accessors but do not appear in toString.
		 */
		public int getGiftId() {
			return giftId;
		}
		public void setGiftId(int giftId) {
			this.giftId = giftId;
		}
		public boolean isSupportGift() {
			return supportGift;
		}
		public void setSupportGift(boolean supportGift) {
			this.supportGift = supportGift;
		}

		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public int getRecId() {
			return recId;
		}
		public void setRecId(int recId) {
			this.recId = recId;
		}
		public String getAddTime() {
			return addTime;
		}
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public int getIsAttention() {
			return isAttention;
		}
		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public float getMarketPrice() {
			return marketPrice;
		}
		public void setMarketPrice(float marketPrice) {
			this.marketPrice = marketPrice;
		}
		public float getPromotePrice() {
			return promotePrice;
		}
		public void setPromotePrice(float promotePrice) {
			this.promotePrice = promotePrice;
		}
		public String getGoodsThumb() {
			return goodsThumb;
		}
		public void setGoodsThumb(String goodsThumb) {
			this.goodsThumb = goodsThumb;
		}
		public int getSalesNumber() {
			return salesNumber;
		}
		public void setSalesNumber(int salesNumber) {
			this.salesNumber = salesNumber;
		}
		public int getReviewsNumber() {
			return reviewsNumber;
		}
		public void setReviewsNumber(int reviewsNumber) {
			this.reviewsNumber = reviewsNumber;
		}
		@Override
		public String toString() {
			// Lists ids, time, attention flag, name, all three prices, thumbnail and both counts,
			// but not the gift fields.
			return "CollectionGoods [goodsId=" + goodsId + ", recId=" + recId
					+ ", addTime=" + addTime + ", isAttention=" + isAttention
					+ ", goodsName=" + goodsName + ", marketPrice="
					+ marketPrice + ", shopPrice=" + shopPrice
					+ ", promotePrice=" + promotePrice + ", goodsThumb="
					+ goodsThumb + ", salesNumber=" + salesNumber
					+ ", reviewsNumber=" + reviewsNumber + "]";
		}
		/**
		 * These shopPrice accessors sit after toString; the order has no effect.
		 */
		public float getShopPrice() {
			return shopPrice;
		}
		public void setShopPrice(float shopPrice) {
			this.shopPrice = shopPrice;
		}

	}

}
