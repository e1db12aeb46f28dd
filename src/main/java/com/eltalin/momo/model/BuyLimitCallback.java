/*
 * Forwards the purchase-limit reply to the ShopModel listener's onBuyLimit; the listener must
 * exist by the time the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BuyLimitResult;

class BuyLimitCallback implements RequestManager.ResponseCallback<BuyLimitResult> {
    final ShopModel owner;

    BuyLimitCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BuyLimitResult result) {
        owner.listener.onBuyLimit(result);
    }
}
