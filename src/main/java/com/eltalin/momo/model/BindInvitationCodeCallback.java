/*
 * Reports the invitation-code binding reply to the VoicerModel listener through
 * requestBindInvitationCodeResult, passing the StatusResult on unchanged.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class BindInvitationCodeCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    BindInvitationCodeCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestBindInvitationCodeResult(result);
    }
}
