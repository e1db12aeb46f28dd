/*
 * When the endless scroll asks for another page, stores the page number on the revenue junior
 * screen and makes it load that page.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class RevenueJuniorTabListener implements EndlessScrollListener.PageLoadListener {
    final RevenueJuniorActivity activity;

    RevenueJuniorTabListener(RevenueJuniorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // Set before loadPage, which reads pageIndex.
        activity.pageIndex = page;
        activity.loadPage();
    }

}
