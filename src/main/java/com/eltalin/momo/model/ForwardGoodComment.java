/*
 * Response callback that hands a parsed GoodCommentResult unchanged to the owning ShopModel's
 * listener through onGoodComment when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodCommentResult;

class ForwardGoodComment implements RequestManager.ResponseCallback<GoodCommentResult> {
    final ShopModel model;

    ForwardGoodComment(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(GoodCommentResult result) {
        model.listener.onGoodComment(result);
    }
}
