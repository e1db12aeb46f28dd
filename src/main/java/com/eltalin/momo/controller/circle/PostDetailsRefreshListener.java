/*
 * On swipe-to-refresh, reloads the thread and posts a reset task that clears the spinner after one
 * second, independent of when loading finishes.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener.
 */
class PostDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PostDetailsActivity activity;

    PostDetailsRefreshListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadThread();
        new Handler().postDelayed(new PostDetailsRefreshResetTask(this), 1000);

    }

}
