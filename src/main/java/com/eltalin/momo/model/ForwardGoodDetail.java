package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodDetailResult;

/**
 * Records the specification prices for ShopModel.getSummary, then passes the goods detail result
 * to the listener's onGoodDetail. The model must hold a listener.
 */
class ForwardGoodDetail implements RequestManager.ResponseCallback<GoodDetailResult> {
    final ShopModel model;

    ForwardGoodDetail(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(GoodDetailResult result) {
        ShopModel.putSpecPrices(result);
        model.listener.onGoodDetail(result);
    }
}
