/*
 * Getter-only message center response: status, content text and a list of NotificationInfo entries
 * kept under notificationInfo rather than data.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 消息中心
 * @类名 MessageCenterResult
 */
public class MessageCenterResult {
	private String content;
	private List<NotificationInfo> notificationInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public List<NotificationInfo> getNotificationInfo() {
		return notificationInfo;
	}
	public int getStatus() {
		return status;
	}
}
