/*
 * Unlike ClassifiFilterOtherCallback, this callback carries no type, so it always reports to
 * onClassifiFilterPriceResult on the OrderPresenter callback, passing the reply unchanged.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ClassifiFilterPriceResult;

class ClassifiFilterPriceCallback implements RequestManager.ResponseCallback<ClassifiFilterPriceResult> {
    final OrderPresenter presenter;

    ClassifiFilterPriceCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ClassifiFilterPriceResult result) {
        presenter.callback.onClassifiFilterPriceResult(result);
    }
}
