/*
 * On a pull-to-refresh, asks the charge screen's handler to reload and schedules a stopper that
 * hides the spinner one second later.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class UmoneyChargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UmoneyChargeActivity activity;

    UmoneyChargeRefreshListener(UmoneyChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(UmoneyChargeActivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new UmoneyChargeRefreshStopper(this), 1000);
    }

}
