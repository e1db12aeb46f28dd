/*
 * Forwards the InvitationCodeResult of VoicerModel.requestInvitationCode, the type-1 invitation
 * code request, unchanged to the listener's requestInvitationCode method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.InvitationCodeResult;

class InvitationCodeCallback implements RequestManager.ResponseCallback<InvitationCodeResult> {
    final VoicerModel model;

    InvitationCodeCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(InvitationCodeResult result) {
        model.listener.requestInvitationCode(result);
    }
}
