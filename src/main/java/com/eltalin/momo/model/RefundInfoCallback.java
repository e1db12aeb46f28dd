/*
 * Delivers the RefundInfoResult of OrderPresenter.requestRefundInfo to onRefundInfo on the
 * presenter's callback field, unchanged and without any check.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RefundInfoResult;

class RefundInfoCallback implements RequestManager.ResponseCallback<RefundInfoResult> {
    final OrderPresenter presenter;

    RefundInfoCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(RefundInfoResult result) {
        presenter.callback.onRefundInfo(result);
    }
}
