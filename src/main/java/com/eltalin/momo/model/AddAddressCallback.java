/*
 * Forwards the add-address response from UserModel.addAddress, unchanged, to the listener's
 * requestAddressAddResult when RequestManager reports the result.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AddressAddResult;

class AddAddressCallback implements RequestManager.ResponseCallback<AddressAddResult> {


    final UserModel model;

    AddAddressCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AddressAddResult result) {
        model.listener.requestAddressAddResult(result);
    }
}
