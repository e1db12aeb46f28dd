/*
 * Delivers the CallingUserInfoResult looked up by UserModel.queryUserByVoipAccount, unchanged, to
 * the listener's requestUserDataByVoipAccount method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CallingUserInfoResult;

class VoipUserCallback implements RequestManager.ResponseCallback<CallingUserInfoResult> {


    final UserModel model;

    VoipUserCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CallingUserInfoResult result) {
        model.listener.requestUserDataByVoipAccount(result);
    }
}
