/*
 * Forwards the parsed BindPhoneResult unchanged to requestBindPhoneResult on the listener field of
 * the VoicerModel given at construction; nothing else happens.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BindPhoneResult;

class MobileBindingCallback implements RequestManager.ResponseCallback<BindPhoneResult> {
    final VoicerModel model;

    MobileBindingCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(BindPhoneResult result) {
        model.listener.requestBindPhoneResult(result);
    }
}
