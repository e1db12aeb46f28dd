/*
 * Forwards the StatusResult of VoicerModel.applyVoicer unchanged to the listener's
 * requestFamousVoicerResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class FamousVoicerCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    FamousVoicerCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestFamousVoicerResult(result);
    }
}
