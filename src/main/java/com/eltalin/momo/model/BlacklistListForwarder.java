/*
 * Given to RequestManager as a response callback, it keeps the AlbumController from construction
 * and passes each parsed BlacklistListResult through that controller's callback field as it stands
 * when the response arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BlacklistListResult;

/**
 * Relays a BlacklistListResult unchanged to the controller's callback to onBlacklist.
 */
class BlacklistListForwarder implements RequestManager.ResponseCallback<BlacklistListResult> {
    final AlbumController outer;

    BlacklistListForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(BlacklistListResult result) {
        outer.callback.onBlacklist(result);
    }
}
