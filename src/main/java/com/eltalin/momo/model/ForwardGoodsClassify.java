/*
 * Response callback that hands a parsed GoodsClassifyResult unchanged to the owning ShopModel's
 * listener through onGoodsClassify; the listener must be set by then.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodsClassifyResult;

class ForwardGoodsClassify implements RequestManager.ResponseCallback<GoodsClassifyResult> {
    final ShopModel model;

    ForwardGoodsClassify(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(GoodsClassifyResult result) {
        model.listener.onGoodsClassify(result);
    }
}
