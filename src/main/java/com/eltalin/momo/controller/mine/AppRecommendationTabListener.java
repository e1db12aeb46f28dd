/*
 * Endless-scroll callback that records the requested page number on the activity and then asks it
 * to load that page.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class AppRecommendationTabListener implements EndlessScrollListener.PageLoadListener {

    final AppRecommendationActivity activity;

    AppRecommendationTabListener(AppRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.page = page;
        activity.loadPage();
    }
}
