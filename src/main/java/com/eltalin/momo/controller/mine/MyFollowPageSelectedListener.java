/*
 * Endless-scroll callback that stores the requested page on MyFollowActivity and then calls
 * loadFollows.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class MyFollowPageSelectedListener implements EndlessScrollListener.PageLoadListener {

    final MyFollowActivity activity;

    MyFollowPageSelectedListener(MyFollowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        // The page is stored before loadFollows is called.
        activity.currentPage = page;
        activity.loadFollows();
    }
}
