/*
 * Turns the raw string reply of uploadAvatar into an UploadImageResult with Gson, using
 * AlbumAvatarTypeToken for the target type, and delivers it to onAlbumImageUploaded.
 */
package com.eltalin.momo.model;

import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;

class UploadCallback implements Response.Listener<String> {
    final AlbumController owner;

    UploadCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result) {
        // parse the raw JSON response into an UploadImageResult
        UploadImageResult ref = (UploadImageResult) new GsonBuilder().serializeNulls().create()
                .fromJson(result, new AlbumAvatarTypeToken(this).getType());
        // Gson returns null for a null or empty response string, so the handler can receive null
        // here.
        owner.callback.onAlbumImageUploaded(ref);
    }
}
