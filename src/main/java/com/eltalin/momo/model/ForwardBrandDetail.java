/*
 * Response callback that hands a parsed BrandDetailResult unchanged to the owning ShopModel's
 * listener through onBrandDetail when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BrandDetailResult;

class ForwardBrandDetail implements RequestManager.ResponseCallback<BrandDetailResult> {
    final ShopModel model;

    ForwardBrandDetail(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(BrandDetailResult result) {
        model.listener.onBrandDetail(result);
    }
}
