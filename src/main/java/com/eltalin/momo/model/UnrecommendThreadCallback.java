package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Reports to an ApiModel's callback, not to AlbumController like the other forwarders.
 */
class ForwardStatusCallback2 implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel owner;

    ForwardStatusCallback2(ApiModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onPraiseResult(result);
    }
}
