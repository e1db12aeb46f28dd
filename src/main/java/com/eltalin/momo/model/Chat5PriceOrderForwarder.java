/*
 * Completes ChatServiceApi.setChat5Price: the Chat5PriceResult from the set_chat5price request
 * goes unchanged to the api listener's requestChat5PriceOrderResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.Chat5PriceResult;

class Chat5PriceOrderForwarder implements RequestManager.ResponseCallback<Chat5PriceResult> {
    final ChatServiceApi outer;

    Chat5PriceOrderForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        outer.listener.requestChat5PriceOrderResult(result);
    }
}
