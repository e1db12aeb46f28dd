/*
 * Delivers the BoboShowResult reply to the OrderPresenter's callback via requestBoboShowResult;
 * the presenter's callback field is read at reply time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BoboShowResult;

class BoboShowCallback implements RequestManager.ResponseCallback<BoboShowResult> {
    final OrderPresenter presenter;

    BoboShowCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BoboShowResult result) {
        presenter.callback.requestBoboShowResult(result);
    }
}
