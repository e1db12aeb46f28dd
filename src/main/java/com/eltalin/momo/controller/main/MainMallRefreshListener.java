/*
 * Answers a pull-to-refresh by posting a task that stops the fragment's refresh spinner one second
 * later.
 */
package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MainMallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainMallFragment mainFragment;

    MainMallRefreshListener(MainMallFragment mainMallFragment) {
        this.mainFragment = mainMallFragment;
    }

    @Override
    public void onRefresh() {
        // The new Handler posts to the looper of the calling thread, which runs the task.
        new Handler().postDelayed(new MainMallStopRefreshTask(this), 1000);
    }
}
