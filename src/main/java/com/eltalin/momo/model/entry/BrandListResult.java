/*
 * Wraps a status code, a content text and a list of BrandDetail entries, each pairing an int
 * brandId with a name and a logo string; getData returns the stored list, or null when unset.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 品牌列表
 * @类名 BrandListResult
 */
public class BrandListResult {
	private String content;
	private List<BrandListResult.BrandDetail> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<BrandListResult.BrandDetail> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class BrandDetail {
		private int brandId;
		private String brandName;
		private String brandLogo;
		public int getBrandId() {
			return brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public String getBrandLogo() {
			return brandLogo;
		}
	}
}
