/*
 * Hands a parsed NewOrderPayResult to the owning ShopModel's listener as onOrderPay (not
 * onOrderPlaced); placeOrderByItem creates one for each order.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NewOrderPayResult;

class PlaceOrderCallback implements RequestManager.ResponseCallback<NewOrderPayResult> {

    final ShopModel owner;

    PlaceOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NewOrderPayResult response) {
        owner.listener.onOrderPay(response);
    }
}
