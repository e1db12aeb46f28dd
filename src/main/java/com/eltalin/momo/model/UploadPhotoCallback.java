/*
 * Handles the raw string reply of VoicerModel's type-1 photo upload. It builds a Gson instance and
 * parses the JSON into UploadImageResult, using UploadPhotoTypeToken to supply the type. It then
 * hands the result to the listener's requestUploadVoicerImageResult.
 */
package com.eltalin.momo.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

/**
 * Parses the photo upload reply like UploadVoicerImageCallback, but without logging it first.
 */
class UploadPhotoCallback implements Response.Listener<String> {
    final VoicerModel model;

    UploadPhotoCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResponse(String response) {
        // A new Gson is built for each reply, and serializeNulls only affects writing JSON, so it
        // has no effect on this parse.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        UploadImageResult result = gson.fromJson(response, new UploadPhotoTypeToken(this).getType());
        model.listener.requestUploadVoicerImageResult(result);
    }
}
