/*
 * Delivers the SearchHotTagsResult of OrderPresenter.loadHotTags to the generically named
 * onSuccess on the presenter's callback field, unchanged and without any check.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SearchHotTagsResult;

class HotTagsCallback implements RequestManager.ResponseCallback<SearchHotTagsResult> {
    final OrderPresenter presenter;

    HotTagsCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(SearchHotTagsResult result) {
        presenter.callback.onSuccess(result);
    }
}
