package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AdvertisementResult;

/**
 * Passes the advertisement result to the listener's onAdvertisement. The refresh variant uses
 * onAdvertisementUpdate instead.
 */
class ForwardAdvertisement implements RequestManager.ResponseCallback<AdvertisementResult> {
    final ShopModel model;

    ForwardAdvertisement(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AdvertisementResult result) {
        model.listener.onAdvertisement(result);
    }
}
