/*
 * Handles swipe-to-refresh on the fans screen by sending MSG_RELOAD to the activity's handler and
 * stopping the spinner after a fixed delay.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MyFansRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyFansActivity activity;

    MyFansRefreshListener(MyFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh()    {
        activity.handler.sendEmptyMessage(MyFansActivity.MSG_RELOAD);
        // The spinner is hidden after 1000 ms whether or not the reload has finished.
        new Handler().postDelayed(new MyFansStopRefreshTask(this), 1000L);
    }
}
