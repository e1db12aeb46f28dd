// Stand-in for the NetEase call SDK's offline-push text of a call (not served): kept, the stand-in pushes nothing.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String apnsContent;
    public String apnsSound;
}
