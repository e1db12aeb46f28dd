/*
 * Used by both OrderPresenter.requestGoodsList overloads, so each GoodsListResult reaches
 * onGoodsListResult on the presenter's callback whichever overload sent the request.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodsListResult;

class GoodsListCallback implements RequestManager.ResponseCallback<GoodsListResult> {
    final OrderPresenter presenter;

    GoodsListCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(GoodsListResult result) {
        presenter.callback.onGoodsListResult(result);
    }
}
