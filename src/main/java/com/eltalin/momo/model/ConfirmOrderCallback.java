/*
 * Forwards a parsed StatusResult unchanged to onOrderConfirmed on the listener of the ShopModel
 * given at construction; nothing is checked or stored.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class ConfirmOrderCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    ConfirmOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onOrderConfirmed(result);
    }
}
