/*
 * Handles the raw string reply of VoicerModel's type-3 image upload. It logs the reply through
 * LitePal's LogUtil, parses the JSON into UploadImageResult using UploadVoicerImageTypeToken, and
 * hands the result to the listener.
 */
package com.eltalin.momo.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

class UploadVoicerImageCallback implements Response.Listener<String> {
    final VoicerModel model;

    UploadVoicerImageCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d("声优认证上传图片结果 == " + response);
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        // A reply that is not valid JSON for UploadImageResult makes fromJson throw
        // JsonSyntaxException, so the listener is not called.
        UploadImageResult result = gson.fromJson(response, new UploadVoicerImageTypeToken(this).getType());
        model.listener.requestUploadVoicerImageResult(result);
    }
}
