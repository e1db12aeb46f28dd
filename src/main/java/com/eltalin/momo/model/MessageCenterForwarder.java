/*
 * Completes ChatServiceApi.loadMessageCenter: the MessageCenterResult parsed by RequestManager
 * goes unchanged to the api listener's requestMessageCenterResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MessageCenterResult;

class MessageCenterForwarder implements RequestManager.ResponseCallback<MessageCenterResult> {
    final ChatServiceApi outer;

    MessageCenterForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(MessageCenterResult result) {
        outer.listener.requestMessageCenterResult(result);
    }
}
