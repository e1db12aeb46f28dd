/*
 * Carries only an integer status, read through getStatus.
 */
package com.eltalin.momo.model.entry;

/**
 * 删除收货地址结果
 * @类名 AddressDelResult
 */
public class AddressDelResult {
	private int status;
	public int getStatus() {
		return status;
	}
}
