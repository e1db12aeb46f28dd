/*
 * Behaves exactly like MyCardsCallback: the parsed MyCardsResult goes unchanged to onMyCards on
 * the ApiModel's callback field, so replies are indistinguishable there.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyCardsResult;

class MyCardsAltCallback implements RequestManager.ResponseCallback<MyCardsResult> {
    final ApiModel dispatcher;

    MyCardsAltCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(MyCardsResult result) {
        dispatcher.callback.onMyCards(result);
    }
}
