/*
 * Hands a parsed StatusResult to the owning ShopModel's listener as onCartUpdated; updateCartItem
 * creates one for each quantity change.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class UpdateCartCallback implements RequestManager.ResponseCallback<StatusResult> {

    final ShopModel owner;

    UpdateCartCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult response) {
        owner.listener.onCartUpdated(response);
    }
}
