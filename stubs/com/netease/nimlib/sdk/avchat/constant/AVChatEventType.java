// Stand-in for the NetEase call SDK's callee answer kinds (not served).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    /**
     * Only two answers here; the SDK has more, such as busy.
     */
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT
}
