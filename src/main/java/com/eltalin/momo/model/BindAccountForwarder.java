package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GetBindAccountResult;

/**
 * Relays a GetBindAccountResult unchanged to the controller's callback through the handleResult
 * overload for that type.
 */
class BindAccountForwarder implements RequestManager.ResponseCallback<GetBindAccountResult> {
    final AlbumController outer;

    BindAccountForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(GetBindAccountResult result) {
        outer.callback.handleResult(result);
    }
}
