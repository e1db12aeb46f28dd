/*
 * Relays the reply straight to the owner's listener, which is read when the reply arrives rather
 * than when the callback is built, so a listener swapped in meanwhile receives it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Adding to favourites answers through onCollectionStatus; removing uses onCollectionChanged.
 */
class AddCollectionCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    AddCollectionCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onCollectionStatus(result);
    }
}
