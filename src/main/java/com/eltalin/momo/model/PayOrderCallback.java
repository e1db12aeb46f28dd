/*
 * Forwards the parsed OrderPayResult unchanged to onPayResult on the ShopModel's listener;
 * PayResultCallback reaches a method of the same name with a MallPayResultResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.OrderPayResult;

class PayOrderCallback implements RequestManager.ResponseCallback<OrderPayResult> {
    final ShopModel owner;

    PayOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(OrderPayResult result) {
        owner.listener.onPayResult(result);
    }
}
