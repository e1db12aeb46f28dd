/*
 * Stores the requested page on SearchResultActivity, then calls search when hasMore is true and
 * loadMore when it is false.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class SearchResultLoadMoreListener implements EndlessScrollListener.PageLoadListener
{
    final SearchResultActivity activity;

    SearchResultLoadMoreListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        activity.page = page;
        if (activity.hasMore)
            activity.search();
        else
            activity.loadMore();
    }
}
