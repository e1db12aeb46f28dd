/*
 * Mutable holder set through setters: goodsRank, postRank and content can be set and read back,
 * while hasPic and goodsId have setters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 商品评价内容
 * @类名 OrderComment
 */
public class OrderComment {
	/**
	 * Plain ints with no range check, so any value is accepted.
	 */
	private int goodsRank;
	private int postRank;
	private String content;
	private int hasPic;
	private int goodsId;
	public int getGoodsRank() {
		return goodsRank;
	}
	public void setGoodsRank(int goodsRank) {
		this.goodsRank = goodsRank;
	}
	public int getPostRank() {
		return postRank;
	}
	public void setPostRank(int postRank) {
		this.postRank = postRank;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHasPic(int hasPic) {
		this.hasPic = hasPic;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
}
