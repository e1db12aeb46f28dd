/*
 * Given to RequestManager as a response callback, it keeps the AlbumController from construction
 * and passes the parsed RevenueJuniorResult through that controller's callback field at response
 * time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RevenueJuniorResult;

/**
 * Relays a RevenueJuniorResult unchanged to the controller's callback to onInvitations.
 */
class RevenueJuniorForwarder implements RequestManager.ResponseCallback<RevenueJuniorResult> {
    final AlbumController outer;

    RevenueJuniorForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(RevenueJuniorResult result) {
        outer.callback.onInvitations(result);
    }
}
