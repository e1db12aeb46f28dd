/*
 * Subclasses Gson's TypeToken so that getType() yields UploadImageResult for
 * UploadVoicerImageCallback's parse, and keeps that callback in owner.
 */
package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

class UploadVoicerImageTypeToken extends TypeToken<UploadImageResult> {
    final UploadVoicerImageCallback owner;

    UploadVoicerImageTypeToken(UploadVoicerImageCallback owner) {
        this.owner = owner;
    }
}
