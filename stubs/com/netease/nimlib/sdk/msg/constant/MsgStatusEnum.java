// Stand-in for the NetEase IM SDK's message send status (not served).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    /**
     * The SDK also has draft, read and unread.
     */
    sending, success, fail
}
