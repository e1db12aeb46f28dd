/*
 * Attached by deleteThread; passes the StatusResult unchanged to the controller's onThreadDeleted
 * handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class ThreadDeleteCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    ThreadDeleteCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onThreadDeleted(result);
    }
}
