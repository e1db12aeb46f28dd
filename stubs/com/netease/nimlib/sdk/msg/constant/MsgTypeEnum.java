// Stand-in for the NetEase IM SDK's message types (not served).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Three types here; the SDK has more, such as audio.
     */
    text, image, custom
}
