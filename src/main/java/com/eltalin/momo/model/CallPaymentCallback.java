/*
 * Sends the call-payment StatusResult on to the VoicerModel listener's requestCallPaymentResult
 * without inspecting it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class CallPaymentCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    CallPaymentCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestCallPaymentResult(result);
    }
}
