/*
 * Delivers the GoodsListAdvertiseResult requested by OrderPresenter.requestGoodsListAdvertise to
 * onGoodsListAdvertiseResult on the presenter's callback field, unchanged and without any check.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodsListAdvertiseResult;

class GoodsListAdvertiseCallback implements RequestManager.ResponseCallback<GoodsListAdvertiseResult> {
    final OrderPresenter presenter;

    GoodsListAdvertiseCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(GoodsListAdvertiseResult result) {
        presenter.callback.onGoodsListAdvertiseResult(result);
    }
}
