// Stand-in for the NetEase IM SDK's login status (not served).
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * Fewer values than the SDK's enum, which also has NET_BROKEN and CONNECTING.
     */
    UNLOGIN, LOGINING, LOGINED, KICKOUT
}
