/*
 * Passes the cart contents reply to the ShopModel listener's onCartList; null results are
 * forwarded as well.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CartListResult;

class CartListCallback implements RequestManager.ResponseCallback<CartListResult> {
    final ShopModel owner;

    CartListCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CartListResult result) {
        owner.listener.onCartList(result);
    }
}
