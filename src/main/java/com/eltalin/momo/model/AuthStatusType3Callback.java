/*
 * Receives the VoicerImageStatusResult for VoicerModel's type-3 authentication status request and
 * passes it unchanged to requestVoicerImageStatusResult, the same listener method the type-1 check
 * uses.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerImageStatusResult;

class AuthStatusType3Callback implements RequestManager.ResponseCallback<VoicerImageStatusResult> {
    final VoicerModel model;

    AuthStatusType3Callback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(VoicerImageStatusResult result) {
        model.listener.requestVoicerImageStatusResult(result);
    }
}
