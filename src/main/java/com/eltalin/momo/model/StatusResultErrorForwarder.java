package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Sends every StatusResult to onFollowed, so that callback decides for itself whether the
 * result is an error.
 */
class StatusResultErrorForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController outer;

    StatusResultErrorForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.callback.onFollowed(result);
    }
}
