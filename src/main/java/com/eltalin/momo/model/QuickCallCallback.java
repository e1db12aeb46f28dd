/*
 * Forwards the QuickCallResult of VoicerModel.requestSpecialCall unchanged to the listener's
 * requestQuickCallResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.QuickCallResult;

class QuickCallCallback implements RequestManager.ResponseCallback<QuickCallResult> {
    final VoicerModel model;

    QuickCallCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(QuickCallResult result) {
        model.listener.requestQuickCallResult(result);
    }
}
