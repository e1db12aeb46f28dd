/*
 * Forwards the StatusResult of VoicerModel.withdraw unchanged to the listener's
 * requestGetCashResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class GetCashCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    GetCashCallback(VoicerModel voicerModel) {
        this.model = voicerModel;

    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestGetCashResult(result);
    }
}
