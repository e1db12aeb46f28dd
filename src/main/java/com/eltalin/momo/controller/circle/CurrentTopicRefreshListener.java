/*
 * On swipe-to-refresh, refreshes the topic activity and, one second later, runs a
 * CircleRefreshStopper built from this listener.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh Listener
 */
class CurrentTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CurrentTopicActivity activity;

    CurrentTopicRefreshListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
        new Handler().postDelayed(new CircleRefreshStopper(this), 1000);
    }

}
