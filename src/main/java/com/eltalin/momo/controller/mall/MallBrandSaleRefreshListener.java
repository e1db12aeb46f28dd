/*
 * On pull-to-refresh, posts MSG_LOAD to the brand-sale handler and schedules
 * MallBrandSaleRefreshTask to hide the spinner after one second.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MallBrandSaleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MallBrandSaleActivity activity;

    MallBrandSaleRefreshListener(MallBrandSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.handler.sendEmptyMessage(MallBrandSaleActivity.MSG_LOAD);
        // The spinner stops on a fixed 1000 ms delay, whether or not loading has finished.
        new Handler().postDelayed(new MallBrandSaleRefreshTask(this), 1000L);
    }
}
