/*
 * Stores each page requested by endless scrolling on the post details activity, then calls
 * requestPage, which runs after the page field is updated.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Page load listener.
 */
class PostDetailsPageListener implements EndlessScrollListener.PageLoadListener {

    final PostDetailsActivity activity;

    PostDetailsPageListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.page = page;
        activity.requestPage();
    }

}
