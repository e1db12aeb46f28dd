package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AdvertisementResult;

/**
 * Sends advertisement results to onAdvertisementUpdate rather than onAdvertisement, so refreshed
 * data takes a different path.
 */
class ForwardAdvertisementRefresh implements RequestManager.ResponseCallback<AdvertisementResult> {
    final ShopModel model;

    ForwardAdvertisementRefresh(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(AdvertisementResult result) {
        model.listener.onAdvertisementUpdate(result);
    }
}
