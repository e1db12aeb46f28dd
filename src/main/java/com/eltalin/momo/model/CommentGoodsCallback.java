/*
 * Passes the GoodOrderResult reply to the ShopModel listener's onGoodOrder without inspecting it;
 * owner.listener must be set by then.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodOrderResult;

class CommentGoodsCallback implements RequestManager.ResponseCallback<GoodOrderResult> {
    final ShopModel owner;

    CommentGoodsCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodOrderResult result) {
        owner.listener.onGoodOrder(result);
    }
}
