/*
 * Swipe-to-refresh listener for the brand activity that posts MSG_RELOAD to the activity's handler
 * and then schedules BrandRefreshStopTask to hide the spinner.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MallBrandChoicenessActivity activity;

    BrandRefreshListener(MallBrandChoicenessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(MallBrandChoicenessActivity.MSG_RELOAD);
        // The Handler is tied to the calling thread's looper, and the stop task runs there after
        // 1000 ms.
        new Handler().postDelayed(new BrandRefreshStopTask(this), 1000);
    }
}
