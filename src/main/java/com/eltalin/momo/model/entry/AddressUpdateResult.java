/*
 * Carries only an integer status, read through getStatus.
 */
package com.eltalin.momo.model.entry;

/**
 * 修改收货地址结果
 * @类名 AddressUpdateResult
 */
public class AddressUpdateResult {
	private int status;
	public int getStatus() {
		return status;
	}
}
