package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

/**
 * Forwards a search result to the listener's onResult, unlike ForwardSearchRefresh, which uses
 * onRefresh.
 */
class ForwardSearch implements RequestManager.ResponseCallback<SearchResult> {
    final ShopModel model;

    ForwardSearch(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result) {
        model.listener.onResult(result);
    }
}
