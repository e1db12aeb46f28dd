/*
 * Forwards the parsed NewCountCartResult unchanged to onNewCountCart on the listener of the
 * ShopModel it was built with, without inspecting it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NewCountCartResult;

class CountCartCallback implements RequestManager.ResponseCallback<NewCountCartResult> {
    final ShopModel owner;

    CountCartCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NewCountCartResult result) {
        owner.listener.onNewCountCart(result);
    }
}
