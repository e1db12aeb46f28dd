/*
 * Given to RequestManager as a response callback, it keeps the AlbumController from construction
 * and passes the parsed PostCollectionResult through that controller's callback field at response
 * time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.PostCollectionResult;

/**
 * Relays a PostCollectionResult unchanged to the controller's callback to onFavorites.
 */
class PostCollectionForwarder implements RequestManager.ResponseCallback<PostCollectionResult> {
    final AlbumController outer;

    PostCollectionForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(PostCollectionResult result) {
        outer.callback.onFavorites(result);
    }
}
