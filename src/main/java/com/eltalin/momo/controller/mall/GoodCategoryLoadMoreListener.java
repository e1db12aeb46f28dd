/*
 * For each page the endless scroller requests, first writes the page number to
 * GoodCategoryActivity.page and then calls loadPage.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class GoodCategoryLoadMoreListener implements EndlessScrollListener.PageLoadListener
{
    final GoodCategoryActivity activity;

    GoodCategoryLoadMoreListener(GoodCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        activity.page = page;
        activity.loadPage();
    }
}
