/*
 * Endless-scroll callback that first stores the requested page index on the activity, then calls
 * loadTopics.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

class DailyTopicPageListener implements EndlessScrollListener.PageLoadListener {
    final DailyTopicActivity activity;

    DailyTopicPageListener(DailyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int pageIndex) {
        activity.page = pageIndex;
        activity.loadTopics();
    }
}
