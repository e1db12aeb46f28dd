/*
 * Response callback that hands a parsed ShoppingGoodsResult unchanged to the ShopModel's listener
 * through onShoppingGoods, the same method ForwardShoppingGoodsAlt calls.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;

class ForwardShoppingGoods implements RequestManager.ResponseCallback<ShoppingGoodsResult> {
    final ShopModel model;

    ForwardShoppingGoods(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(ShoppingGoodsResult result) {
        model.listener.onShoppingGoods(result);
    }
}
