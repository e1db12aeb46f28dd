// Stand-in for the WeChat SDK's pay answer (not served).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
