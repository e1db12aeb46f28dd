/*
 * Relays the response of UserModel.deleteAddress to the listener's requestAddressDelResult without
 * inspecting or changing it in any way.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AddressDelResult;

class DeleteAddressCallback implements RequestManager.ResponseCallback<AddressDelResult> {


    final UserModel model;

    DeleteAddressCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AddressDelResult result) {
        model.listener.requestAddressDelResult(result);
    }
}
