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
	public void setContent(String content) {
		this.content = content;
	}
	public List<NotificationInfo> getNotificationInfo() {
		return notificationInfo;
	}
	public void setNotificationInfo(List<NotificationInfo> notificationInfo) {
		this.notificationInfo = notificationInfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
