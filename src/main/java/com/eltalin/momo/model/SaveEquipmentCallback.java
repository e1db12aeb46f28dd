/*
 * Passes a parsed StatusResult unchanged to requestSaveEquipmentResult on the listener field of
 * the VoicerModel given at construction; nothing is checked.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SaveEquipmentCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    SaveEquipmentCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestSaveEquipmentResult(result);
    }
}
