/*
 * Forwards the StatusResult of the text message request in UserModel.sendSms to the listener's
 * requestSMSResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SmsCallback implements RequestManager.ResponseCallback<StatusResult> {


    final UserModel model;

    SmsCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestSMSResult(result);
    }
}
