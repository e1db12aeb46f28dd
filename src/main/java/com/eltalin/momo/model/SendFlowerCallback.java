/*
 * Passes the parsed SendFlowerResult unchanged to requestSendFlowerResult on the listener of the
 * VoicerModel it was built with; nothing else happens.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SendFlowerResult;

class SendFlowerCallback implements RequestManager.ResponseCallback<SendFlowerResult> {
    final VoicerModel model;

    SendFlowerCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SendFlowerResult result) {
        model.listener.requestSendFlowerResult(result);
    }
}
