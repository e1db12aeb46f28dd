// Stand-in for the WeChat SDK's request (not served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
