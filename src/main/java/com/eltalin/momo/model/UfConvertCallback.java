/*
 * Forwards the UfConvertResult of VoicerModel.convertUf unchanged to the listener's
 * requestUfConvertResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.UfConvertResult;

class UfConvertCallback implements RequestManager.ResponseCallback<UfConvertResult> {
    final VoicerModel model;

    UfConvertCallback(VoicerModel voicerModel) {
        this.model = voicerModel;

    }

    @Override
    public void onResult(UfConvertResult result) {
        model.listener.requestUfConvertResult(result);
    }
}
