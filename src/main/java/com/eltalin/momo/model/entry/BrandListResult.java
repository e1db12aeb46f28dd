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
	public void setContent(String content) {
		this.content = content;
	}
	public List<BrandListResult.BrandDetail> getData() {
		return data;
	}
	public void setData(List<BrandListResult.BrandDetail> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class BrandDetail {
		private int brandId;
		private String brandName;
		private String brandLogo;
		public int getBrandId() {
			return brandId;
		}
		public void setBrandId(int brandId) {
			this.brandId = brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public String getBrandLogo() {
			return brandLogo;
		}
		public void setBrandLogo(String brandLogo) {
			this.brandLogo = brandLogo;
		}
	}
}
