/*
 * Gson type token for UploadImageResult, which UploadImageStringForwarder creates to get the
 * target type for parsing.
 */
package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

class AlbumImageTypeToken extends TypeToken<UploadImageResult> {
    final UploadImageStringForwarder outer;

    AlbumImageTypeToken(UploadImageStringForwarder outer) {
        this.outer = outer;
    }
}
