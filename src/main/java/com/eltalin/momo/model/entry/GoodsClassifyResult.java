package com.eltalin.momo.model.entry;

/**
 * 商品分类
 * @类名 GoodsClassifyResult
 */
public class GoodsClassifyResult {
	private int status;
	private String content;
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
}
