package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for daily topics: asks the activity's handler to reload with MSG_REFRESH and hides
 * the spinner after 1 s.
 */
class DailyTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DailyTopicActivity activity;

    DailyTopicRefreshListener(DailyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(DailyTopicActivity.MSG_REFRESH);

        // 新建Handler,通过延时执行的方式，让更新动画消失
        new Handler().postDelayed(new DailyTopicRefreshStopper(DailyTopicRefreshListener.this), 1000);
    }
}
