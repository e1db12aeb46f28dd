package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

/**
 * Sends category goods search results to onSearchBrand rather than onSearch, so the listener can
 * replace its data instead of adding to it.
 */
class ForwardSearchRefresh implements RequestManager.ResponseCallback<SearchResult> {
    final ShopModel model;

    ForwardSearchRefresh(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result) {
        model.listener.onSearchBrand(result);
    }
}
