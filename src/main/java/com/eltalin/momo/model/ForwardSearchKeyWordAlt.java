/*
 * Response callback doing exactly what ForwardSearchKeyWord does: it passes the
 * SearchKeyWordResult to the listener's onSearchKeyWord.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchKeyWordResult;

class ForwardSearchKeyWordAlt implements RequestManager.ResponseCallback<SearchKeyWordResult> {
    final ShopModel model;

    ForwardSearchKeyWordAlt(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchKeyWordResult result) {
        model.listener.onSearchKeyWord(result);
    }
}
