/*
 * Reports the status of UserModel.updateTitle, the type 3 profile change, to the listener's
 * requestRegistUserHonorResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class RegistHonorCallback implements RequestManager.ResponseCallback<StatusResult> {


    final UserModel model;

    RegistHonorCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestRegistUserHonorResult(result);
    }
}
