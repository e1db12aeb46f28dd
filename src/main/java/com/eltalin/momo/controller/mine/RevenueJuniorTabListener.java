package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Loads the next page of juniors when scrolling reaches a new page.
 */
class RevenueJuniorTabListener implements EndlessScrollListener.PageLoadListener {
    final RevenueJuniorActivity activity;

    RevenueJuniorTabListener(RevenueJuniorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page) {
        // Set before requestData, which reads currentPage.
        activity.currentPage = page;
        activity.requestData();
    }

}
