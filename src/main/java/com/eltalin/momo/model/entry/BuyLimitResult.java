/*
 * Holds a timed-sale reply: status, content and a list of BuyData goods. Each BuyData carries a
 * goods id, a name, a market price, a promotion price, a thumbnail string and promotion start and
 * end dates kept as raw strings. Both classes take every field through their constructors and
 * offer no no-argument constructor. BuyData is an inner class, so each instance is bound to an
 * enclosing BuyLimitResult.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 限时抢购
 * @类名 BuyLimitResult
 */
public class BuyLimitResult {
	/**
	 * "status":1
	 *"content":"获取数据成功"
	 */
	private int status;
	private String content;
	private List<BuyData> data;
	
	
	/**
	 * This is the only constructor, so a caller must supply all three values at once; data may be
	 * null or empty.
	 */
	public BuyLimitResult(int status, String content,
			List<BuyData> data) {
		super();
		this.status = status;
		this.content = content;
		this.data = data;
	}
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
	
	public List<BuyData> getData() {
		return data;
	}
	public void setData(List<BuyData> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		// Null content or data is dropped from the output instead of printed as "null", e.g.
		// status 1 with no data gives "BuyLimitResult [status=1, content=..., ]".
		return "BuyLimitResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (data != null ? "data=" + data : "") + "]";
	}
	/**
	 * Not static, so it is created with outer.new BuyData(...) and keeps a reference to its
	 * BuyLimitResult.
	 */
	public class BuyData{
		private int goodsId;
	    private String goodsName;
	    /**
	     * Prices are floats, so values such as 9.99 are held only approximately.
	     */
	    private float marketPrice;
	    private float promotePrice;
	    private String goodsThumb;
	    /**
	     * Both promotion dates stay strings; nothing here parses or compares them.
	     */
	    private String promoteStartDate;
	    private String promoteEndDate;
	    
		public BuyData(int goodsId, String goodsName, float marketPrice,
				float promotePrice, String goodsThumb, String promoteStartDate,
				String promoteEndDate) {
			super();
			this.goodsId = goodsId;
			this.goodsName = goodsName;
			this.marketPrice = marketPrice;
			this.promotePrice = promotePrice;
			this.goodsThumb = goodsThumb;
			this.promoteStartDate = promoteStartDate;
			this.promoteEndDate = promoteEndDate;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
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
		public String getPromoteStartDate() {
			return promoteStartDate;
		}
		public void setPromoteStartDate(String promoteStartDate) {
			this.promoteStartDate = promoteStartDate;
		}
		public String getPromoteEndDate() {
			return promoteEndDate;
		}
		public void setPromoteEndDate(String promoteEndDate) {
			this.promoteEndDate = promoteEndDate;
		}
		@Override
		public String toString() {
			return "BuyData [goodsId=" + goodsId + ", goodsName=" + goodsName
					+ ", marketPrice=" + marketPrice + ", promotePrice="
					+ promotePrice + ", goodsThumb=" + goodsThumb
					+ ", promoteStartDate=" + promoteStartDate
					+ ", promoteEndDate=" + promoteEndDate + "]";
		}
	    
	}
	
}
