// Stand-in for the NetEase IM SDK's session types (not served).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * The SDK also has Team; here only None and P2P.
     */
    None, P2P
}
