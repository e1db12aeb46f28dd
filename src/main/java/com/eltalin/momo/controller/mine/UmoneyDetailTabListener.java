/*
 * When the endless scroll requests another page, stores the page number on the income and outgo
 * detail screen and then loads its details.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class UmoneyDetailTabListener implements EndlessScrollListener.PageLoadListener {
    final UmoneyInOutComeDetailActivity activity;

    UmoneyDetailTabListener(UmoneyInOutComeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // The page is set before loading so the load sees the new number.
        activity.page = page;
        activity.loadDetails();
    }
}
