/*
 * Hands a parsed NewOrderPayResult to the owning ShopModel's listener as onOrderPlaced;
 * placeOrderWithAttr creates one for each order it sends.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NewOrderPayResult;

class AddOrderCallback implements RequestManager.ResponseCallback<NewOrderPayResult> {

    final ShopModel owner;

    AddOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NewOrderPayResult response) {
        owner.listener.onOrderPlaced(response);
    }
}
