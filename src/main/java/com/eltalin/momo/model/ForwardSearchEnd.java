package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchResult;

/**
 * Sends search results to onHotList, unlike the other two search forwarders, which use onSearch
 * and onSearchBrand.
 */
class ForwardSearchEnd implements RequestManager.ResponseCallback<SearchResult> {
    final ShopModel model;

    ForwardSearchEnd(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result) {
        model.listener.onHotList(result);
    }
}
