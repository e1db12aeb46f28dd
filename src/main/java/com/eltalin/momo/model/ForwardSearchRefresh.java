package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

/**
 * Sends search results to onRefresh rather than onResult, so the listener can replace its data
 * instead of adding to it.
 */
class ForwardSearchRefresh implements RequestManager.ResponseCallback<SearchResult> {
    final ShopModel model;

    ForwardSearchRefresh(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result) {
        model.listener.onRefresh(result);
    }
}
