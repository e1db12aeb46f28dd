/*
 * Stores each page number requested by endless scrolling on the current-topic activity, then asks
 * it to load that page of posts.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * CurrentTopic page listener
 */
class CurrentTopicPageListener implements EndlessScrollListener.PageLoadListener {

    final CurrentTopicActivity activity;

    CurrentTopicPageListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.page = page;
        activity.loadPosts();

    }

}
