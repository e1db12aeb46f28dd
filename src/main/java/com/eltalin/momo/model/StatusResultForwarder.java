/*
 * Sends each StatusResult unchanged to the AlbumController callback's onPhoneVerified, which is
 * the same target as StatusResultUnlockForwarder.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class StatusResultForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController outer;

    StatusResultForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.callback.onPhoneVerified(result);
    }
}
