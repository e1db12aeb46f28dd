package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

/**
 * Forwards the hot list search result to the listener's onSearch, unlike ForwardSearchRefresh,
 * which uses onSearchBrand.
 */
class ForwardSearch implements RequestManager.ResponseCallback<SearchResult> {
    final ShopModel model;

    ForwardSearch(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result) {
        model.listener.onSearch(result);
    }
}
