package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AlbumListResult;

/**
 * Relays an AlbumListResult unchanged to the controller's callback to onAlbumList.
 */
class AlbumListForwarder implements RequestManager.ResponseCallback<AlbumListResult> {
    final AlbumController outer;

    AlbumListForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(AlbumListResult result) {
        outer.callback.onAlbumList(result);
    }
}
