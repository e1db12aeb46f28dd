/*
 * Handles swipe-to-refresh on the follow screen by sending MSG_RELOAD to the activity's handler
 * and stopping the spinner after a fixed delay.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MyFollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyFollowActivity activity;

    MyFollowRefreshListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh()    {
        activity.handler.sendEmptyMessage(MyFollowActivity.MSG_RELOAD);
        // The spinner is hidden after 1000 ms whether or not the reload has finished.
        new Handler().postDelayed(new MyFollowStopRefreshTask(this), 1000L);
    }
}
