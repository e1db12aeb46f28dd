/*
 * Forwards the parsed StatusResult unchanged to onOrderDeleted on the listener of its ShopModel,
 * so each such reply reaches that one method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class DeleteOrderCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    DeleteOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onOrderDeleted(result);
    }
}
