/*
 * On a pull-to-refresh, asks the personal charge screen's handler to reload and schedules a
 * stopper that hides the spinner one second later.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class UmoneyPersonalChargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UmoneyPersonalChargeAcitivity activity;

    UmoneyPersonalChargeRefreshListener(UmoneyPersonalChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(UmoneyPersonalChargeAcitivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new UmoneyPersonalChargeRefreshStopper(this), 1000);
    }
}
