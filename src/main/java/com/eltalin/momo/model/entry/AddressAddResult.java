/*
 * Wraps a status code, a content text and a nested AddressInfo carrying the new address id;
 * getData returns null until the data field is assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 新增收货地址结果
 * @类名 AddressAddResult
 */
public class AddressAddResult {
	private String content;
	private AddressAddResult.AddressInfo data;
	private int status;
	public String getContent() {
		return content;
	}
	public AddressAddResult.AddressInfo getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class AddressInfo {
		private int address_id;
		/** 与getAddress_id相同 */
		public int getAddressId() {
			return address_id;
		}
		public int getAddress_id() {
			return address_id;
		}
	}
}
