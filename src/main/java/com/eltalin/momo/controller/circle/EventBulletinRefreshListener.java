/*
 * Pull-to-refresh for bulletins: reloads through the activity's refresh method and, on a new
 * Handler, schedules a stopper that hides the spinner 1000 ms later.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class EventBulletinRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final EventBulletinActivity activity;

    EventBulletinRefreshListener(EventBulletinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();

        // 新建Handler,通过延时执行的方式，让更新动画消失
        new Handler().postDelayed(new EventBulletinRefreshStopper(this), 1000);
    }
}
