package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Bound to ApiModel, and sends every StatusResult to onFavoriteThread, with no check or change.
 */
class StatusResultNotifyForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel outer;

    StatusResultNotifyForwarder(ApiModel outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.callback.onFavoriteThread(result);
    }
}
