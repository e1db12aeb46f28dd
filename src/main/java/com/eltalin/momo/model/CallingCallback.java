/*
 * Relays the CallStatusResult reply to the VoicerModel listener's requestSubmitCallingStatuResult
 * without checking it for null.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CallStatusResult;

class CallingCallback implements RequestManager.ResponseCallback<CallStatusResult> {
    final VoicerModel model;

    CallingCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CallStatusResult result) {
        model.listener.requestSubmitCallingStatuResult(result);
    }
}
