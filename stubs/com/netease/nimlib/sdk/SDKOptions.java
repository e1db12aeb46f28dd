// Stand-in for the NetEase IM SDK's init options (not served): kept as given, the stand-in reads none.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
}
