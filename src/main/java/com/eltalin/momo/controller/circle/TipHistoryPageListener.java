/*
 * Saves each page number from endless scrolling as the tip history activity's current page, then
 * requests that page of tips.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Tip history page listener
 */
class TipHistoryPageListener implements EndlessScrollListener.PageLoadListener {

    final TipHistoryActivity activity;

    TipHistoryPageListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.currentPage = page;
        activity.requestTips();
    }

}
