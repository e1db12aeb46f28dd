/*
 * Holds one string, mag, with a getter and setter; null until set.
 */
package com.eltalin.momo.model.entry;

/***
 * 这个类用于通用实体头像上传成功时的回调【实体】
 * 
 */
public class Homepic {
	private String mag;

	public String getMag() {
		return mag;
	}

	public void setMag(String mag) {
		this.mag = mag;
	}

	
}
