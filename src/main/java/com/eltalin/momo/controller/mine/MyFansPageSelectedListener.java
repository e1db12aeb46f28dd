/*
 * Endless-scroll callback that stores the requested page on MyFansActivity and then calls
 * loadFans.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class MyFansPageSelectedListener implements EndlessScrollListener.PageLoadListener {
    final MyFansActivity activity;

    MyFansPageSelectedListener(MyFansActivity activity)    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        // The page is stored before loadFans is called.
        activity.currentPage = page;
        activity.loadFans();
    }
}
