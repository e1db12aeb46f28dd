package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AlbumListResult;

/**
 * Relays an AlbumListResult unchanged to the controller's callback through the handleResult
 * overload for that type.
 */
class AlbumListForwarder implements RequestManager.ResponseCallback<AlbumListResult> {
    final AlbumController outer;

    AlbumListForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(AlbumListResult result) {
        outer.callback.handleResult(result);
    }
}
