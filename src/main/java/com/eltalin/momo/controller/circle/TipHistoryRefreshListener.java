/*
 * On swipe-to-refresh, reloads the tip history and posts a task that stops the spinner after one
 * second.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * refresh listener.
 */
class TipHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TipHistoryActivity activity;

    TipHistoryRefreshListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
        new Handler().postDelayed(new TipHistoryRefreshResetTask(this), 1000);
    }

}
