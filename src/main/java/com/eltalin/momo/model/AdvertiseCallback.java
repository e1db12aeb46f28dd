/*
 * Hands the advertisement reply from RequestManager to the ShopModel listener's onAdvertise as
 * received, with no null check on the result.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AdvertiseResult;

class AdvertiseCallback implements RequestManager.ResponseCallback<AdvertiseResult> {
    final ShopModel owner;

    AdvertiseCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdvertiseResult result) {
        owner.listener.onAdvertise(result);
    }
}
