/*
 * Forwards the VoicerListResult of VoicerModel.requestVoicerList unchanged to the listener's
 * requestVoicerListResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerListResult;

class VoicerListCallback implements RequestManager.ResponseCallback<VoicerListResult> {
    final VoicerModel model;

    VoicerListCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(VoicerListResult result) {
        model.listener.requestVoicerListResult(result);
    }
}
