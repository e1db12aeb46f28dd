/*
 * Holds one int, assetsFlowers, through a getter and setter; zero until set.
 */
package com.eltalin.momo.model.entry;

/**
 * 收礼物之后赠送方的消息  {"assets_flowers":75}
 * @类名 GiftMessage
 */
public class GiftMessage {
	private int assetsFlowers;

	public int getAssetsFlowers() {
		return assetsFlowers;
	}

	public void setAssetsFlowers(int assetsFlowers) {
		this.assetsFlowers = assetsFlowers;
	}
	
}
