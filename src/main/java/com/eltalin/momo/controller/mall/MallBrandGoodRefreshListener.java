/*
 * On pull-to-refresh, posts MSG_RELOAD to the brand-goods handler and schedules
 * MallBrandGoodRefreshTask to hide the spinner one second later.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MallBrandGoodRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MallBrandGoodActivity activity;

    MallBrandGoodRefreshListener(MallBrandGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.handler.sendEmptyMessage(MallBrandGoodActivity.MSG_RELOAD);
        // The spinner is stopped by a fixed 1000 ms delay, not by the reload completing.
        new Handler().postDelayed(new MallBrandGoodRefreshTask(this), 1000L);
    }
}
