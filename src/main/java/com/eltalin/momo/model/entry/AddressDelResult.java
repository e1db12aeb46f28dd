package com.eltalin.momo.model.entry;

/**
 * AddressDelResult
 * @类名 AddressDelResult
 */
public class AddressDelResult {
	private int status;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
