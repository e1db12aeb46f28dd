package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

// type token describing UploadImageResult for JSON parsing
class AlbumAvatarTypeToken extends TypeToken<UploadImageResult> {
    /**
     * Holds the callback that created this token.
     */
    final UploadCallback parent;

    /**
     * The parent reference plays no part in the type the token reports.
     */
    AlbumAvatarTypeToken(UploadCallback parent) {this.parent = parent;}
}
