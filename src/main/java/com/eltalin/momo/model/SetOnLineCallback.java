/*
 * Forwards the StatusResult of VoicerModel.setOnline unchanged to the listener's
 * requestSetOnLineResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SetOnLineCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    SetOnLineCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestSetOnLineResult(result);
    }
}
