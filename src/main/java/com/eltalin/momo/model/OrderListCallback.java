/*
 * Forwards the parsed GoodOrderListResult unchanged to onGoodOrderList on the listener of the
 * ShopModel it holds; the result is not inspected.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodOrderListResult;

class OrderListCallback implements RequestManager.ResponseCallback<GoodOrderListResult> {
    final ShopModel owner;

    OrderListCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodOrderListResult result) {
        owner.listener.onGoodOrderList(result);
    }
}
