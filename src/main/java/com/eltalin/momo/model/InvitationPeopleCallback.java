/*
 * Passes the parsed InvitationPeropleResult unchanged to requestInvitationPeopleResult on the
 * listener of the VoicerModel it holds; the result is not inspected or stored.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.InvitationPeropleResult;

class InvitationPeopleCallback implements RequestManager.ResponseCallback<InvitationPeropleResult> {
    final VoicerModel model;

    InvitationPeopleCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(InvitationPeropleResult result) {
        model.listener.requestInvitationPeopleResult(result);
    }
}
