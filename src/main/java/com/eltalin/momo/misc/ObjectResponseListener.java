/*
 * Volley listener used by RequestManager.postObject. A null or empty-string response shows a
 * backend-error toast, and the object, null included, is always passed on to the wrapped
 * ResponseCallback.
 */
package com.eltalin.momo.misc;

import com.android.volley.Response;
import com.eltalin.momo.util.ToastUtil;

class ObjectResponseListener implements Response.Listener {
    final RequestManager owner;
    private final RequestManager.ResponseCallback callback;

    ObjectResponseListener(RequestManager requestmanager, RequestManager.ResponseCallback responsecallback) {
        owner = requestmanager;
        callback = responsecallback;
    }

    @Override
    public void onResponse(Object obj) {
        if(obj==null|| obj.equals(""))
        {
            ToastUtil.showToast("系统后台返回出错");
        }
        callback.onResult(obj);

    }
}
