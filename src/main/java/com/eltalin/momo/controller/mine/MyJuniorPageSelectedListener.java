/*
 * Endless-scroll callback that stores the requested page on MyJuniorActivity and then calls
 * requestJuniors.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class MyJuniorPageSelectedListener implements EndlessScrollListener.PageLoadListener {
    final MyJuniorActivity activity;

    MyJuniorPageSelectedListener(MyJuniorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // The page is stored before requestJuniors is called.
        activity.page = page;
        activity.requestJuniors();
    }
}
