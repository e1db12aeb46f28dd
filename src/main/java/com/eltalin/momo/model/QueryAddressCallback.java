/*
 * Relays the address list returned for UserModel.queryAddresses, the user_address select request,
 * to the listener's requestAddressQueryResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AddressQueryResult;

class QueryAddressCallback implements RequestManager.ResponseCallback<AddressQueryResult> {


    final UserModel model;

    QueryAddressCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AddressQueryResult result) {
        model.listener.requestAddressQueryResult(result);
    }
}
