/*
 * Relays the AddressUpdateResult of UserModel.updateAddress, which resends every address field
 * with the address id, to requestAddressUpdateResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AddressUpdateResult;

class UpdateAddressCallback implements RequestManager.ResponseCallback<AddressUpdateResult> {


    final UserModel model;

    UpdateAddressCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AddressUpdateResult result) {
        model.listener.requestAddressUpdateResult(result);
    }
}
