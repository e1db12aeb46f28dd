/*
 * Keeps the AlbumController passed to its constructor and looks up that controller's callback only
 * inside onResult, when the parsed LordVisitorResult arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LordVisitorResult;

/**
 * Relays a LordVisitorResult unchanged to the controller's callback to onLordVisitors.
 */
class LordVisitorForwarder implements RequestManager.ResponseCallback<LordVisitorResult> {
    final AlbumController outer;

    LordVisitorForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(LordVisitorResult result) {
        outer.callback.onLordVisitors(result);
    }
}
