/*
 * Given to RequestManager as a response callback, it keeps the AlbumController from construction
 * and passes each parsed GetBindAccountResult through that controller's callback field as it
 * stands when the response arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GetBindAccountResult;

/**
 * Relays a GetBindAccountResult unchanged to the controller's callback to onBoundAccount.
 */
class BindAccountForwarder implements RequestManager.ResponseCallback<GetBindAccountResult> {
    final AlbumController outer;

    BindAccountForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(GetBindAccountResult result) {
        outer.callback.onBoundAccount(result);
    }
}
