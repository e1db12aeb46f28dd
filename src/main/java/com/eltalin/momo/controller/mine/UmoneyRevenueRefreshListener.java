/*
 * On a pull-to-refresh, asks the revenue screen's handler to reload and schedules a stopper that
 * hides the spinner one second later.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class UmoneyRevenueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UmoneyRevenueAcitivity activity;

    UmoneyRevenueRefreshListener(UmoneyRevenueAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(UmoneyRevenueAcitivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new UmoneyRevenueRefreshStopper(this), 1000);
    }

}
