package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * On a pull-to-refresh, asks the revenue junior screen's handler to reload and schedules a stopper
 * that hides the spinner one second later.
 */
class RevenueJuniorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RevenueJuniorActivity activity;

    RevenueJuniorRefreshListener(RevenueJuniorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(RevenueJuniorActivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new RevenueJuniorRefreshStopper(this), 1000);
    }
}
