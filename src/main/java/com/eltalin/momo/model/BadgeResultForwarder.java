package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BadgeResult;

/**
 * Relays a BadgeResult unchanged to the controller's callback to onBadges.
 */
class BadgeResultForwarder implements RequestManager.ResponseCallback<BadgeResult> {
    final AlbumController outer;

    BadgeResultForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(BadgeResult result) {
        outer.callback.onBadges(result);
    }
}
