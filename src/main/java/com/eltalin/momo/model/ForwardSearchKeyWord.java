/*
 * Response callback that hands a parsed SearchKeyWordResult unchanged to the ShopModel's listener
 * through onSearchKeyWord, the same method ForwardSearchKeyWordAlt calls.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchKeyWordResult;

class ForwardSearchKeyWord implements RequestManager.ResponseCallback<SearchKeyWordResult> {
    final ShopModel model;

    ForwardSearchKeyWord(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchKeyWordResult result) {
        model.listener.onSearchKeyWord(result);
    }
}
