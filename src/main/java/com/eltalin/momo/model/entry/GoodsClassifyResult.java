/*
 * Getter-only goods category result holding only an int status and content text.
 */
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
	public String getContent() {
		return content;
	}
}
