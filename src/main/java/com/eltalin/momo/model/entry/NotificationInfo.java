/*
 * Wraps one note string, null until something assigns it.
 */
package com.eltalin.momo.model.entry;

/**
 * 系统通知
 * @类名 NotificationInfo
 */
public class NotificationInfo {
	private String note;
	public String getNote() {
		return note;
	}
}
