/*
 * Forwards the StatusResult of VoicerModel.sendFeedback unchanged to the listener's
 * requestFeedBackResult once RequestManager delivers the reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class FeedBackCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    FeedBackCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestFeedBackResult(result);
    }
}
