/*
 * On swipe-to-refresh, reloads the comments and schedules a reset task that hides the spinner one
 * second later.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener
 */
class CircleCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CircleCommentDetailsActivity activity;

    CircleCommentRefreshListener(CircleCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshComments();
        // The new Handler uses the looper of the calling thread, so the reset runs there 1000 ms
        // later whether or not loading has ended.
        new Handler().postDelayed(new CircleCommentRefreshResetTask(this), 1000);
    }

}
