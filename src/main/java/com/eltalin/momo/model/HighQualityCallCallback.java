/*
 * Forwards the StatusResult of VoicerModel.requestHighQualityTalk unchanged to the listener's
 * requestHeightQualityCallResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class HighQualityCallCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    HighQualityCallCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestHeightQualityCallResult(result);
    }
}
