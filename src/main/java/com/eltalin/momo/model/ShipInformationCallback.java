/*
 * Delivers the ShipInformationResult of OrderPresenter.requestShipInformation to
 * onShipInformationResult on the presenter's callback field; the result is passed on unchanged and
 * is not checked.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ShipInformationResult;

class ShipInformationCallback implements RequestManager.ResponseCallback<ShipInformationResult> {
    final OrderPresenter presenter;

    ShipInformationCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ShipInformationResult result) {
        presenter.callback.onShipInformationResult(result);
    }
}
