/*
 * Hands a parsed StatusResult to the owning ShopModel's listener as onCartDeleted; deleteCartItem
 * creates one for each removal it sends.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class DeleteCartCallback implements RequestManager.ResponseCallback<StatusResult> {

    final ShopModel owner;

    DeleteCartCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult response) {
        owner.listener.onCartDeleted(response);
    }
}
