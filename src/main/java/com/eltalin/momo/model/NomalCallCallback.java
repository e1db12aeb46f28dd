/*
 * Forwards the NomalCallResult of VoicerModel.requestNormalCall unchanged to the listener's
 * requestNomalCallResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NomalCallResult;

class NomalCallCallback implements RequestManager.ResponseCallback<NomalCallResult> {
    final VoicerModel model;

    NomalCallCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(NomalCallResult result) {
        model.listener.requestNomalCallResult(result);
    }
}
