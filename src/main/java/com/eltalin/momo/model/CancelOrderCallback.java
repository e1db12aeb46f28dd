/*
 * Hands the order-cancellation StatusResult to the ShopModel listener's onOrderCancelled as
 * received, reading the listener at reply time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class CancelOrderCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    CancelOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onOrderCancelled(result);
    }
}
