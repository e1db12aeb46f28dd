/*
 * Forwards the parsed MallListResult unchanged to onMallList on the listener of the ShopModel it
 * holds, without inspecting it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MallListResult;

class SearchIdCallback implements RequestManager.ResponseCallback<MallListResult> {
    final ShopModel owner;

    SearchIdCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MallListResult result) {
        owner.listener.onMallList(result);
    }
}
