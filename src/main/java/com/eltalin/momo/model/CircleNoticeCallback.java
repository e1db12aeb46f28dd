/*
 * Receives a CircleHomeNoticeResult from RequestManager and passes it unchanged to the callback
 * field of the ApiModel given at construction, through onTopicNoticesResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.CircleHomeNoticeResult;

import com.eltalin.momo.misc.RequestManager;

class CircleNoticeCallback implements RequestManager.ResponseCallback<CircleHomeNoticeResult> {
    final ApiModel dispatcher;

    CircleNoticeCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleHomeNoticeResult result) {
        dispatcher.callback.onTopicNoticesResult(result);
    }
}
