/*
 * Records each endless-scroll page as the reply-me activity's current page, then requests that
 * page's data.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Listener for page load.
 */
class ReplyMePageListener implements EndlessScrollListener.PageLoadListener {

    final ReplyMeActivity activity;

    ReplyMePageListener(ReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.currentPage = page;
        activity.requestData();
    }

}
