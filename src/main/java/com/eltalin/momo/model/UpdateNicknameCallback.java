package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Relays the status to ApiModel's callback field rather than to a VoicerModel listener.
 */
class StatusResultForwarder2 implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel delegate;

    StatusResultForwarder2(ApiModel apiModel) {
        this.delegate = apiModel;
    }

    @Override
    public void onResult(StatusResult result) {
        delegate.callback.onStatus(result);
    }
}
