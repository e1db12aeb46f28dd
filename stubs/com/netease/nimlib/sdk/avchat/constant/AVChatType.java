// Stand-in for the NetEase call SDK's call type (not served).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    /**
     * Only AUDIO here; the SDK also has VIDEO.
     */
    AUDIO
}
