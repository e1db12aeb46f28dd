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
	public void setStatus(int status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public static class MineGift {
		private String assetsFlowers;
		public String getAssetsFlowers() {
			return assetsFlowers;
		}
		public void setAssetsFlowers(String assetsFlowers) {
			this.assetsFlowers = assetsFlowers;
		}
	}
}
