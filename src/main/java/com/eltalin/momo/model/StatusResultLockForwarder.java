package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Unlike most forwarders here, this one is bound to ApiModel and reports to that model's
 * onFollowStatus.
 */
class StatusResultLockForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel outer;

    StatusResultLockForwarder(ApiModel outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.callback.onFollowStatus(result);
    }
}
