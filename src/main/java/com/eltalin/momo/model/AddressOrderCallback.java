/*
 * Hands a parsed NewOrderPayResult to the owning ShopModel's listener as onOrderPlaced;
 * placeOrderWithAddress creates one for each inline-address order it sends.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NewOrderPayResult;

class AddressOrderCallback implements RequestManager.ResponseCallback<NewOrderPayResult> {

    final ShopModel owner;

    AddressOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NewOrderPayResult response) {
        owner.listener.onOrderPlaced(response);
    }
}
