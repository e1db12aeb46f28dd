/*
 * Passes the add-to-cart reply from RequestManager unchanged to the ShopModel listener's onStatus;
 * owner.listener must be set when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class AddCartCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    AddCartCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onStatus(result);
    }
}
