/*
 * Receives a SystemMessageResult from RequestManager and passes it unchanged to the callback field
 * of the ApiModel given at construction, through onSystemMessage.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.SystemMessageResult;

import com.eltalin.momo.misc.RequestManager;

class SystemMessageCallback implements RequestManager.ResponseCallback<SystemMessageResult> {
    final ApiModel dispatcher;

    SystemMessageCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(SystemMessageResult result) {
        dispatcher.callback.onSystemMessage(result);
    }
}
