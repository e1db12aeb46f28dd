/*
 * Takes the raw string body of a Volley response and logs it. It parses the body with Gson into an
 * UploadImageResult using UploadImageTypeToken, then passes the result to the ApiModel callback's
 * onUploadImage.
 */
package com.eltalin.momo.model;

import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

class UploadImageCallback implements Response.Listener<String> {

    final ApiModel dispatcher;

    UploadImageCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResponse(String result) {
        LogUtil.d("uploadimage == " + result);
        UploadImageResult uploadImageResult = new GsonBuilder().serializeNulls().create()
                .fromJson(result, new UploadImageTypeToken(this).getType());
        dispatcher.callback.onUploadImage(uploadImageResult);
    }
}
