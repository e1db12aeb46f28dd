package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

// Carries the UploadImageResult type for parsing the upload response.
class AvatarStringTypeToken extends TypeToken<UploadImageResult> {
    /**
     * This field is held but never read here. The token only exists for its type argument.
     */
    final AvatarStringCallback callback;

    /**
     * Every instance reports the same type, whatever its callback, so instances are
     * interchangeable for parsing.
     */
    AvatarStringTypeToken(AvatarStringCallback callback) {
        this.callback = callback;
    }
}
