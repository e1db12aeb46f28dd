/*
 * Logs the raw string of a Volley response, parses it with Gson and UploadVoiceTypeToken into an
 * UploadImageResult, and forwards it to the ApiModel callback's onUploadImageAlt. Malformed JSON
 * makes Gson throw before the callback runs.
 */
package com.eltalin.momo.model;

import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

class UploadVoiceCallback implements Response.Listener<String> {
    final ApiModel dispatcher;

    UploadVoiceCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResponse(String result){
        LogUtil.d("uploadvoice == " + result);
        UploadImageResult voiceResult = new GsonBuilder().serializeNulls().create()
                .fromJson(result, new UploadVoiceTypeToken(this).getType());
        dispatcher.callback.onUploadImageAlt(voiceResult);
    }
}
