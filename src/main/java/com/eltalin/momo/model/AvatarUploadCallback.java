/*
 * Delivers the UploadImageResult from UserModel.updateAvatarUrl to requestSubmitHeadImageResult,
 * the same listener method that the raw-string avatar upload path reaches.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.UploadImageResult;

class AvatarUploadCallback implements RequestManager.ResponseCallback<UploadImageResult> {

    final UserModel model;

    AvatarUploadCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(UploadImageResult result) {
        model.listener.requestSubmitHeadImageResult(result);
    }
}
