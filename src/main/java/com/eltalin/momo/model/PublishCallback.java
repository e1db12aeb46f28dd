/*
 * Forwards a parsed StatusResult unchanged to onPublishResult on the callback field of the
 * ApiModel it holds; nothing is checked.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class PublishCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;

    PublishCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        dispatcher.callback.onPublishResult(result);
    }
}
