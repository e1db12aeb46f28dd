/*
 * Passes endless-scroll page requests to the comments screen by recording the requested page on
 * the activity and then asking it to load comments.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Page load listener
 */
class CircleCommentPageListener implements EndlessScrollListener.PageLoadListener {

    final CircleCommentDetailsActivity activity;

    CircleCommentPageListener(CircleCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // Set before loadComments so that call reads the new page number.
        activity.page = page;
        activity.loadComments();
    }

}
