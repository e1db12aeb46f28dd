/*
 * Endless-scroll callback that stores the requested page on the blacklist activity and then
 * triggers loading of that page.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class BlackListTabListener implements EndlessScrollListener.PageLoadListener {

    final BlackListActivity activity;

    BlackListTabListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.page = page;
        activity.loadPage();
    }
}
