/*
 * Forwards a parsed StatusResult unchanged to onCollectionStatus on the listener of the ShopModel
 * it holds; the result is not inspected.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class ExchangeCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    ExchangeCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onCollectionStatus(result);
    }
}
