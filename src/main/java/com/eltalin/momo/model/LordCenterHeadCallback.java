/*
 * Relays the header information that UserModel.loadLordCenterHeadInfo fetches for a uid,
 * unchanged, to the listener's requestLordCenterHeadInformationResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LordCenterHeadInformationResult;

class LordCenterHeadCallback implements RequestManager.ResponseCallback<LordCenterHeadInformationResult> {

    final UserModel model;

    LordCenterHeadCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LordCenterHeadInformationResult result) {
        model.listener.requestLordCenterHeadInformationResult(result);
    }
}
