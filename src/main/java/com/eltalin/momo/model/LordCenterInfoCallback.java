/*
 * Delivers the result of UserModel.loadLordCenterInfo, which always sends type 1 with the target
 * lzuid, to requestLordCenterInfoResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LordCenterInfoResult;

class LordCenterInfoCallback implements RequestManager.ResponseCallback<LordCenterInfoResult> {

    final UserModel model;

    LordCenterInfoCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LordCenterInfoResult result) {
        model.listener.requestLordCenterInfoResult(result);
    }
}
