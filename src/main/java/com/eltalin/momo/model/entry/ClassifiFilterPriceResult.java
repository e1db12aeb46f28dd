/*
 * Getter-only response with status, content text and a list of price ranges, each given as int min
 * and max bounds.
 */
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
	public List<ClassifiFilterPrice> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class ClassifiFilterPrice {
		private int max;
		/**
		 * Both bounds default to 0 when never filled.
		 */
		private int min;
		public int getMax() {
			return max;
		}
		public int getMin() {
			return min;
		}
	}
}
