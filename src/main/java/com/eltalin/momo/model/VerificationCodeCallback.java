/*
 * Reports the status of UserModel.verifyMobile, which checks a username and verification code, to
 * the listener's requestVerificationCodeResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class VerificationCodeCallback implements RequestManager.ResponseCallback<StatusResult> {

    final UserModel model;

    VerificationCodeCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestVerificationCodeResult(result);
    }
}
