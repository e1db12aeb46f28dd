/*
 * On a pull-to-refresh, asks the deposit screen's handler to reload and schedules a stopper that
 * hides the spinner one second later.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class UmoneyDepositRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UmoneyDepositAcitivity activity;

    UmoneyDepositRefreshListener(UmoneyDepositAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(UmoneyDepositAcitivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new UmoneyDepositRefreshStopper(this), 1000);
    }
}
