/*
 * Passes a parsed StatusResult unchanged to requestDirectHeightQualityCallResult on the listener
 * of the VoicerModel given at construction; no checks are made.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class NeteaseCallCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    NeteaseCallCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestDirectHeightQualityCallResult(result);
    }
}
