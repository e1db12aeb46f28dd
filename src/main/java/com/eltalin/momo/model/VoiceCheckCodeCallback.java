/*
 * Forwards the status of UserModel.sendVoiceSms, sent with the same username and type fields as
 * sendSms, to requestVoiceCheckCodeResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class VoiceCheckCodeCallback implements RequestManager.ResponseCallback<StatusResult> {

    final UserModel model;

    VoiceCheckCodeCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestVoiceCheckCodeResult(result);
    }
}
