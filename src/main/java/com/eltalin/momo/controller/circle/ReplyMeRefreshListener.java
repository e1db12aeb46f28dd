/*
 * On swipe-to-refresh, sends a reload message to the reply-me activity's handler instead of
 * reloading directly, and posts a task that stops the spinner one second later.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * refresh listener.
 */
class ReplyMeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ReplyMeActivity activity;

    ReplyMeRefreshListener(ReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(ReplyMeActivity.MSG_RELOAD);
        new Handler().postDelayed(new ReplyMeRefreshResetTask(this), 1000);
    }

}
