/*
 * Hands a parsed BrandListResult to the owning ShopModel's listener as onBrandList; loadBrandList
 * creates one for each page it requests.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BrandListResult;

class BrandListCallback implements RequestManager.ResponseCallback<BrandListResult> {

    final ShopModel owner;

    BrandListCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BrandListResult response) {
        owner.listener.onBrandList(response);
    }
}
