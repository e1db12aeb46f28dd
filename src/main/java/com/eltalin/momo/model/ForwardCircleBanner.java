/*
 * Response callback that hands a parsed CircleBannerResult unchanged to the ShopModel's listener
 * through onCircleBanner, reading the listener at that moment.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CircleBannerResult;

class ForwardCircleBanner implements RequestManager.ResponseCallback<CircleBannerResult> {
    final ShopModel model;

    ForwardCircleBanner(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CircleBannerResult result) {
        model.listener.onCircleBanner(result);
    }
}
