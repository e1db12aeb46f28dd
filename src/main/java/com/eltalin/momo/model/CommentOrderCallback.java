/*
 * Relays the StatusResult unchanged from RequestManager to the ShopModel listener, which must be
 * non-null when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * The reply to an order comment goes to onCommentGoodsStatus.
 */
class CommentOrderCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel owner;

    CommentOrderCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onCommentGoodsStatus(result);
    }
}
