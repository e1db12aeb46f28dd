/*
 * Reports the status returned for UserModel.updateGender, the type 2 profile change, to the
 * listener's requestUserGenderResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class GenderCallback implements RequestManager.ResponseCallback<StatusResult> {

    final UserModel model;

    GenderCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestUserGenderResult(result);
    }
}
