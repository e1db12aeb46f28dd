/*
 * Delivers the OrderDetailResult requested by OrderPresenter.requestOrderDetail to
 * onOrderDetailLoaded on the presenter's callback field, unchanged and without any check.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.OrderDetailResult;

class OrderDetailCallback implements RequestManager.ResponseCallback<OrderDetailResult> {
    final OrderPresenter presenter;

    OrderDetailCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(OrderDetailResult result) {
        presenter.callback.onOrderDetailLoaded(result);
    }
}
