/*
 * Carries an int status and a content string; the nested MineGift wraps one assetsFlowers string,
 * and every field reads 0 or null until written.
 */
package com.eltalin.momo.model.entry;

/**
 * 我的礼物
 * @类名 MineGiftResult
 */
public class MineGiftResult {
	private int status;
	private String content;
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
	public static class MineGift {
		private String assetsFlowers;
		public String getAssetsFlowers() {
			return assetsFlowers;
		}
	}
}
