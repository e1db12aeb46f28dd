/*
 * Forwards the VoicerFilterOptionsResult of VoicerModel.requestVoicerFilterOptions unchanged to
 * the listener's requestVoicerFilterOptionsResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerFilterOptionsResult;

class VoicerFilterOptionsCallback implements RequestManager.ResponseCallback<VoicerFilterOptionsResult> {
    final VoicerModel model;

    VoicerFilterOptionsCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(VoicerFilterOptionsResult result) {
        model.listener.requestVoicerFilterOptionsResult(result);
    }
}
