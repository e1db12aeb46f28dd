package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 价格筛选项
 * @类名 ClassifiFilterPriceResult
 */
public class ClassifiFilterPriceResult {
	private String content;
	private List<ClassifiFilterPrice> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<ClassifiFilterPrice> getData() {
		return data;
	}
	public void setData(List<ClassifiFilterPrice> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class ClassifiFilterPrice {
		private int max;
		private int min;
		public int getMax() {
			return max;
		}
		public void setMax(int max) {
			this.max = max;
		}
		public int getMin() {
			return min;
		}
		public void setMin(int min) {
			this.min = min;
		}
	}
}
