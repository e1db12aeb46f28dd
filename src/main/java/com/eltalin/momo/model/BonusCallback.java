/*
 * Passes the bonus request's StatusResult to the OrderPresenter callback's onBonusReceived exactly
 * as RequestManager delivers it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class BonusCallback implements RequestManager.ResponseCallback<StatusResult> {
    final OrderPresenter presenter;

    BonusCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(StatusResult result) {
        presenter.callback.onBonusReceived(result);
    }
}
