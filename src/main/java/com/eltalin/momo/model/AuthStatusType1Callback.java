/*
 * Receives the VoicerImageStatusResult for VoicerModel's type-1 authentication status request and
 * passes it unchanged to the listener's requestVoicerImageStatusResult, which also receives type-3
 * replies.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerImageStatusResult;

class AuthStatusType1Callback implements RequestManager.ResponseCallback<VoicerImageStatusResult> {
    final VoicerModel model;

    AuthStatusType1Callback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(VoicerImageStatusResult result) {
        model.listener.requestVoicerImageStatusResult(result);
    }
}
