/*
 * Forwards the parsed HotSaleResult unchanged to onHotSale on the listener of the ShopModel given
 * at construction.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.HotSaleResult;

class HotSaleCallback implements RequestManager.ResponseCallback<HotSaleResult> {
    final ShopModel owner;

    HotSaleCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(HotSaleResult result) {
        owner.listener.onHotSale(result);
    }
}
