package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MakeMoneyPageResult;

/**
 * Relays a MakeMoneyPageResult unchanged to the controller's callback through the handleResult
 * overload for that type.
 */
class MakeMoneyPageForwarder implements RequestManager.ResponseCallback<MakeMoneyPageResult> {
    final AlbumController outer;

    MakeMoneyPageForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(MakeMoneyPageResult result) {
        outer.callback.handleResult(result);
    }
}
