/*
 * Swipe-to-refresh handler that sends a reload message to the activity's handler and schedules the
 * spinner to stop.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class AppRecommendationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AppRecommendationActivity activity;

    AppRecommendationRefreshListener(AppRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(AppRecommendationActivity.MSG_RELOAD);
        // show for 1 second
        new Handler().postDelayed(new AppRecommendationStopRefresh(this), 1000);
    }
}
