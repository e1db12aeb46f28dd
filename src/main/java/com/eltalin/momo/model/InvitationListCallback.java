/*
 * Forwards the InvitationList reply of VoicerModel.requestInvitationList unchanged to the
 * listener's requestInvitationListResult once RequestManager delivers it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.InvitationList;

class InvitationListCallback implements RequestManager.ResponseCallback<InvitationList> {
    final VoicerModel model;

    InvitationListCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(InvitationList result) {
        model.listener.requestInvitationListResult(result);
    }
}
