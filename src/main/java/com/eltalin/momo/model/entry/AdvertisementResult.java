/*
 * Wraps a status code and a list of Advertisement entries, each pairing a link string with an
 * image string; getData returns null when no list is set.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 商城首页广告
 * @类名 AdvertisementResult
 */
public class AdvertisementResult {
	private List<AdvertisementResult.Advertisement> data;
	private int status;
	public List<AdvertisementResult.Advertisement> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Advertisement {
		private String adLink;
		private String adImg;
		public String getAdLink() {
			return adLink;
		}
		public String getAdImg() {
			return adImg;
		}
	}
}
