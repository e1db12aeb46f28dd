/*
 * Forwards a parsed StatusResult unchanged to onCollectionChanged on the ShopModel's listener;
 * ExchangeCallback sends the same type to onCollectionStatus instead.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class RemoveCollectionCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    RemoveCollectionCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onCollectionChanged(result);
    }
}
