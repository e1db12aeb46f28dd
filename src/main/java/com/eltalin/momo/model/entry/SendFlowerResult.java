/*
 * Holds status, content and a nested Data whose single int num reads 0 until set; Data itself is
 * null until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 送花结果
 * @类名 SendFlowerResult
 */
public class SendFlowerResult {
	private String content;
	private Data data;
	private int status;
	public String getContent() {
		return content;
	}
	public Data getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Data {
		private int num;
		public int getNum() {
			return num;
		}
	}
}
