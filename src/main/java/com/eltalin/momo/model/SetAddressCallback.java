/*
 * Reports the status of UserModel.setDefaultAddress, which sends address_set with an address id
 * and uid, to requestAddressSetResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SetAddressCallback implements RequestManager.ResponseCallback<StatusResult> {


    final UserModel model;

    SetAddressCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestAddressSetResult(result);
    }
}
