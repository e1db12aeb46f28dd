// Stand-in for the WeChat SDK's response (not served): type, error code (0 done, -2 cancelled, -4 refused) and text.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "wxapi_resp_type";
    public static final String KEY_ERR_CODE = "wxapi_resp_err_code";
    public static final String KEY_ERR_STR = "wxapi_resp_err_str";

    public int errCode;
    public String errStr;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
    }
}
