package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.UploadImageResult;

/**
 * Receives the avatar upload reply as a raw String and parses it itself.
 */
class UploadCallback implements com.b.a.r.d<String> {
    final AlbumController owner;

    UploadCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void a(String result) {
        // parse the raw JSON response into an UploadImageResult
        UploadImageResult ref = (UploadImageResult) new com.d.a.r().d().i().a(result, new UploadImageTypeToken2(this).b());
        // An avatar upload reports through onAlbumImageUploaded, not onUploadResult.
        owner.callback.onAlbumImageUploaded(ref);
    }
}
