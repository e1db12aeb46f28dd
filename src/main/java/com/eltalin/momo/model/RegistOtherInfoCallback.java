/*
 * Reports the status of UserModel.updateProfile, the type 1 change carrying birth date, affective
 * status and residence, to requestRegistOtherInfoSubmitResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class RegistOtherInfoCallback implements RequestManager.ResponseCallback<StatusResult> {

    final UserModel model;

    RegistOtherInfoCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestRegistOtherInfoSubmitResult(result);
    }
}
