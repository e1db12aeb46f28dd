/*
 * Response callback doing exactly what ForwardShoppingGoods does: it passes the
 * ShoppingGoodsResult to the listener's onShoppingGoods.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;

class ForwardShoppingGoodsAlt implements RequestManager.ResponseCallback<ShoppingGoodsResult> {
    final ShopModel model;

    ForwardShoppingGoodsAlt(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(ShoppingGoodsResult result) {
        model.listener.onShoppingGoods(result);
    }
}
