package com.eltalin.momo.model;

import com.android.volley.Response;
import com.eltalin.momo.model.entry.EvaluationImageResult;
import com.google.gson.GsonBuilder;

/**
 * Parses the raw reply of an evaluation image upload and passes it to onEvaluationImage.
 */
class UploadCommentCallback implements Response.Listener<String> {
    final ShopModel owner;

    UploadCommentCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Malformed JSON throws here, so onEvaluationImage is skipped, and an empty reply passes
        // null. serializeNulls has no effect on parsing.
        EvaluationImageResult result = new GsonBuilder().serializeNulls().create()
                .fromJson(response, EvaluationImageResult.class);
        owner.listener.onEvaluationImage(result);
    }
}
