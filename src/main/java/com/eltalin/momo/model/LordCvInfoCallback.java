/*
 * Forwards the LordCvInfoResult from UserModel.loadLordCvInfo, whose type field carries the
 * caller's lzuid_local, to requestLordCvInfoResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LordCvInfoResult;

class LordCvInfoCallback implements RequestManager.ResponseCallback<LordCvInfoResult> {

    final UserModel model;

    LordCvInfoCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LordCvInfoResult result) {
        model.listener.requestLordCvInfoResult(result);
    }
}
