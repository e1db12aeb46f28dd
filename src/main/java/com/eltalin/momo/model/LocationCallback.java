/*
 * Attached by updateLocation; passes the StatusResult to the general onStatus handler, the same
 * one AffectiveStatusCallback uses.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class LocationCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    LocationCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onStatus(result);
    }
}
