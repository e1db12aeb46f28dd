/*
 * Receives a StatusResult from RequestManager and passes it unchanged to the callback field of the
 * ApiModel given at construction, through onRecommend.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.StatusResult;

import com.eltalin.momo.misc.RequestManager;

class ReadStatusCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;

    ReadStatusCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        dispatcher.callback.onRecommend(result);
    }
}
