/*
 * Forwards the StatusResult of VoicerModel.grabOrder unchanged to the listener's
 * requestGrabOrderResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class GrabOrderCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    GrabOrderCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestGrabOrderResult(result);
    }
}
