package com.eltalin.momo.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.momo.model.entry.UploadImageResult;

// Captures the generic type used to parse the upload response.
class UploadImageTypeToken extends TypeToken<UploadImageResult>{
    /**
     * Kept only as a link to the creating callback.
     */
    final UploadImageCallback outer;

    UploadImageTypeToken(UploadImageCallback uploadImageCallback) {
        outer = uploadImageCallback;
    }
}
