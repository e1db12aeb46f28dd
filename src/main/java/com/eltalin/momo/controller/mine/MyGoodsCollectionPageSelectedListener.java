/*
 * Endless-scroll callback that stores the requested page on MyGoodsCollectionActivity and then
 * calls loadCollection.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class MyGoodsCollectionPageSelectedListener implements EndlessScrollListener.PageLoadListener    {
    final MyGoodsCollectionActivity activity;

    MyGoodsCollectionPageSelectedListener(MyGoodsCollectionActivity activity)    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        // The page is stored before loadCollection is called.
        activity.currentPage = page;
        activity.loadCollection();
    }
}
