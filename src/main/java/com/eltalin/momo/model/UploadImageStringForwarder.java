/*
 * Handles the raw string body of an image upload as a Volley listener, unlike the RequestManager
 * forwarders, which receive results that are already parsed. It parses the JSON into
 * UploadImageResult with Gson and passes the result to the controller's onUploadResult.
 */
package com.eltalin.momo.model;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

class UploadImageStringForwarder implements Response.Listener<String> {
    final AlbumController outer;

    UploadImageStringForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response) {
        final TypeToken<UploadImageResult> upInfoTypeToken = new AlbumImageTypeToken(this);
        // A new Gson is built for each response. If the body is not valid JSON, fromJson throws
        // and onUploadResult is not reached.
        final UploadImageResult result = (UploadImageResult) new GsonBuilder().serializeNulls().create()
                .fromJson(response, upInfoTypeToken.getType());
        outer.callback.onUploadResult(result);
    }
}
