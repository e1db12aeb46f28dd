package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LordVisitorResult;

/**
 * Relays a LordVisitorResult unchanged to the controller's callback through the handleResult
 * overload for that type.
 */
class LordVisitorForwarder implements RequestManager.ResponseCallback<LordVisitorResult> {
    final AlbumController outer;

    LordVisitorForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(LordVisitorResult result) {
        outer.callback.handleResult(result);
    }
}
