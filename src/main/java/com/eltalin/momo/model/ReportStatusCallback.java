/*
 * Receives a StatusResult from RequestManager and passes it unchanged to the callback field of the
 * ApiModel given at construction, through onFollowed.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.StatusResult;

import com.eltalin.momo.misc.RequestManager;

class ReportStatusCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;

    ReportStatusCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        dispatcher.callback.onFollowed(result);
    }
}
