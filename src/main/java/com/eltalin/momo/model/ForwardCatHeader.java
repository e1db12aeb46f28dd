/*
 * Response callback that hands a parsed CatHeaderResult unchanged to the owning ShopModel's
 * listener through onCatHeader when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CatHeaderResult;

class ForwardCatHeader implements RequestManager.ResponseCallback<CatHeaderResult> {
    final ShopModel model;

    ForwardCatHeader(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CatHeaderResult result) {
        model.listener.onCatHeader(result);
    }
}
