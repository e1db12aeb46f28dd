/*
 * Completes ChatServiceApi.getChat5Price: the Chat5PriceResult from the get_chat5price request
 * goes unchanged to the api listener's requestChat5PriceStatusResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.Chat5PriceResult;

class Chat5PriceStatusForwarder implements RequestManager.ResponseCallback<Chat5PriceResult> {
    final ChatServiceApi outer;

    Chat5PriceStatusForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        outer.listener.requestChat5PriceStatusResult(result);
    }
}
