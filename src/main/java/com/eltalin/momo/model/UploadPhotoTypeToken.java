/*
 * Subclasses Gson's TypeToken so that getType() yields UploadImageResult for UploadPhotoCallback's
 * parse, and keeps the creating callback in owner.
 */
package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

class UploadPhotoTypeToken extends TypeToken<UploadImageResult> {
    final UploadPhotoCallback owner;

    UploadPhotoTypeToken(UploadPhotoCallback owner) {
        this.owner = owner;
    }
}
