/*
 * Endless-scroll callback that stores the requested page on MyPostCollectionActivity and then
 * calls requestPage.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class MyPostCollectionPageSelectedListener implements EndlessScrollListener.PageLoadListener {
    final MyPostCollectionActivity activity;

    MyPostCollectionPageSelectedListener(MyPostCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // The page is stored before requestPage is called.
        activity.page = page;
        activity.requestPage();
    }
}
