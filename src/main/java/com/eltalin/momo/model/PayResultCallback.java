/*
 * Serves OrderPresenter.requestPayResult: the MallPayResultResult goes to onPayResult on the
 * presenter's callback, a name PayOrderCallback also uses for an OrderPayResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MallPayResultResult;

class PayResultCallback implements RequestManager.ResponseCallback<MallPayResultResult> {
    final OrderPresenter presenter;

    PayResultCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MallPayResultResult result) {
        presenter.callback.onPayResult(result);
    }
}
