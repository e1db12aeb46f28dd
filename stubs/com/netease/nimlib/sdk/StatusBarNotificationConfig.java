// Stand-in for the NetEase IM SDK's status-bar notification settings (not served): the stand-in shows no notification.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
}
