/*
 * Like AlbumListForwarder, this sends the AlbumListResult unchanged to onAlbumList, so both
 * forwarders end at the same controller callback method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AlbumListResult;

class AlbumListRetryForwarder implements RequestManager.ResponseCallback<AlbumListResult> {
    final AlbumController outer;

    AlbumListRetryForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(AlbumListResult result) {
        outer.callback.onAlbumList(result);
    }
}
