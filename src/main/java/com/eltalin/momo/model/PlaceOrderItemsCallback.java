/*
 * Forwards the parsed OrderPayResult unchanged to onOrderPaid on the listener of its ShopModel,
 * not to onPayResult as PayOrderCallback does.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.OrderPayResult;

class PlaceOrderItemsCallback implements RequestManager.ResponseCallback<OrderPayResult> {
    final ShopModel owner;

    PlaceOrderItemsCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(OrderPayResult result) {
        owner.listener.onOrderPaid(result);
    }
}
