/*
 * Hands a parsed SearchResult to the owning ShopModel's listener as onButtonGoods; loadButtonGoods
 * creates one for each page it requests.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

class ButtonGoodsCallback implements RequestManager.ResponseCallback<SearchResult> {

    final ShopModel owner;

    ButtonGoodsCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SearchResult response) {
        owner.listener.onButtonGoods(response);
    }
}
