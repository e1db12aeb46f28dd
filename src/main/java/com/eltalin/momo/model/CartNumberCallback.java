/*
 * Forwards the CartItemResult reply to the ShopModel listener's onCartItem, reading owner.listener
 * at reply time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CartItemResult;

class CartNumberCallback implements RequestManager.ResponseCallback<CartItemResult> {
    final ShopModel owner;

    CartNumberCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CartItemResult result) {
        owner.listener.onCartItem(result);
    }
}
