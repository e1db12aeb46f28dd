/*
 * Receives a CircleBannerResult from RequestManager and passes it unchanged to the callback field
 * of the ApiModel given at construction, through onBanner.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.CircleBannerResult;

import com.eltalin.momo.misc.RequestManager;

class CircleBannerCallback implements RequestManager.ResponseCallback<CircleBannerResult> {
    final ApiModel dispatcher;

    CircleBannerCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleBannerResult result) {
        dispatcher.callback.onBanner(result);
    }
}
