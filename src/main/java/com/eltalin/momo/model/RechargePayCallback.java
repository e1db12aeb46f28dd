/*
 * Forwards the OrderPayResult of UserModel.recharge to requestSubmitPayUcoinResult; recharge
 * passes its own caller-supplied error listener alongside this callback.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.OrderPayResult;

class RechargePayCallback implements RequestManager.ResponseCallback<OrderPayResult> {


    final UserModel model;

    RechargePayCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(OrderPayResult result) {
        model.listener.requestSubmitPayUcoinResult(result);
    }
}
