/*
 * Holds a status code, a content string and a list of goods entries, with a getter and setter for
 * each and a text rendering for logging. Data is a non-static inner class, so each entry is tied
 * to an enclosing HotSaleResult instance.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class HotSaleResult
{
	private int status;
	private String content;
	private List<Data> data;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public List<Data> getData()
	{
		return data;
	}

	public void setData(List<Data> data)
	{
		this.data = data;
	}

	@Override
	public String toString()
	{
		// The content and data fragments are left out when null. A result with status 1, content
		// "ok" and null data renders as BuyLimitResult [status=1, content=ok, ] with the separator
		// kept. The list part uses List.toString, which calls Data.toString for each entry.
		return "BuyLimitResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (data != null ? "data=" + data : "") + "]";
	}

	public class Data
	{
		/**
		 * This field is read and written through getGoodsID and setGoodsID, whose names differ
		 * from the field name in case.
		 */
		private int goodsId;
		private String goodsName;
		/**
		 * 市场价
		 */
		private float marketPrice;
		private float promotePrice;
		private String goodsThumb;
		private int salesNumber;
		
		private int reviewsNumber;

		public int getGoodsID()
		{
			return goodsId;
		}

		public void setGoodsID(int goodsId)
		{
			this.goodsId = goodsId;
		}

		public String getGoodsName()
		{
			return goodsName;
		}

		public void setGoodsName(String goodsName)
		{
			this.goodsName = goodsName;
		}

		public float getMarketPrice()
		{
			return marketPrice;
		}

		public void setMarketPrice(float marketPrice)
		{
			this.marketPrice = marketPrice;
		}

		public float getPromotePrice()
		{
			return promotePrice;
		}

		public void setPromotePrice(float promotePrice)
		{
			this.promotePrice = promotePrice;
		}

		public String getGoodsThumb()
		{
			return goodsThumb;
		}

		public void setGoodsThumb(String goodsThumb)
		{
			this.goodsThumb = goodsThumb;
		}

		public int getSalesNumber()
		{
			return salesNumber;
		}

		public void setSalesNumber(int salesNumber)
		{
			this.salesNumber = salesNumber;
		}
		@Override
		public String toString()
		{
			// goodsName and goodsThumb are skipped when null, while the four numeric fields always
			// appear. The floats use Java's default float formatting, for example 12.5 or 0.0.
			return "Data [goodsID=" + goodsId + ", "
					+ (goodsName != null ? "goodsName=" + goodsName + ", " : "")
					+ "marketPrice=" + marketPrice + ", promotePrice=" + promotePrice
					+ ", "
					+ (goodsThumb != null ? "goodsThumb=" + goodsThumb + ", "
							: "") + "salesNumber=" + salesNumber + ", reviewsNumber=" + reviewsNumber + "]";
		}
		public int getReviewsNumber()
		{
			return reviewsNumber;
		}
		public void setReviewsNumber(int reviewsNumber)
		{
			this.reviewsNumber = reviewsNumber;
		}

	}
}
