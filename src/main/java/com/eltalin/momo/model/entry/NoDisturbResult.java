/*
 * Holds content text plus two ints, status and type, each 0 until assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 在线（免打扰）状态
 * @类名 NoDisturbResult
 */
public class NoDisturbResult {
	private String content;
	private int status;
	private int type;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
}
