/*
 * Forwards the StatusResult of VoicerModel.setHonor unchanged to the listener's
 * requestSettingHonorResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SettingHonorCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    SettingHonorCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestSettingHonorResult(result);
    }
}
