package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Sends every StatusResult to onAlbumPhotoDeleted, with no check or change to the result.
 */
class StatusResultBindForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController outer;

    StatusResultBindForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.callback.onAlbumPhotoDeleted(result);
    }
}
