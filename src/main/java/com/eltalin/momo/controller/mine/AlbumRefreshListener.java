/*
 * Handles swipe-to-refresh on the album screen by sending a reload message to the activity's
 * handler and scheduling the spinner to stop after a fixed delay.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh()    {
        activity.handler.sendEmptyMessage(AlbumActivity.MSG_RELOAD_AFTER_DELETE);
        // The spinner is hidden after 1000 ms whether or not the reload has finished by then.
        new Handler().postDelayed(new AlbumStopRefreshTask(this), 1000L);
    }
}
