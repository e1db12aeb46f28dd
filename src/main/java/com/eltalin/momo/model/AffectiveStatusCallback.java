/*
 * Receives the StatusResult of updateAffectiveStatus and passes it on unchanged, so it reaches the
 * general onStatus handler, the same one LocationCallback uses.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class AffectiveStatusCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    AffectiveStatusCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onStatus(result);
    }
}
