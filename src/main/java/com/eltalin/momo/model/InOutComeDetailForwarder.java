/*
 * Keeps the AlbumController passed to its constructor and looks up that controller's callback only
 * inside onResult, so it uses whatever callback is set when the InOutComeDetailResult arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.InOutComeDetailResult;

/**
 * Relays an InOutComeDetailResult unchanged to the controller's callback to onAccountChanges.
 */
class InOutComeDetailForwarder implements RequestManager.ResponseCallback<InOutComeDetailResult> {
    final AlbumController outer;

    InOutComeDetailForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(InOutComeDetailResult result) {
        outer.callback.onAccountChanges(result);
    }
}
