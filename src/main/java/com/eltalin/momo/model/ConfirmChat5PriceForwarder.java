/*
 * Completes ChatServiceApi.confirmChat5Price: the Chat5PriceResult of the confirm request goes
 * unchanged to the api listener's requestConfirmChat5PriceResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.Chat5PriceResult;

class ConfirmChat5PriceForwarder implements RequestManager.ResponseCallback<Chat5PriceResult> {
    final ChatServiceApi outer;

    ConfirmChat5PriceForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        outer.listener.requestConfirmChat5PriceResult(result);
    }
}
