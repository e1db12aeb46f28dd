package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BadgeResult;

/**
 * Relays a BadgeResult unchanged to the controller's callback through the handleResult overload
 * for that type.
 */
class BadgeResultForwarder implements RequestManager.ResponseCallback<BadgeResult> {
    final AlbumController outer;

    BadgeResultForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(BadgeResult result) {
        outer.callback.handleResult(result);
    }
}
