/*
 * Handles a pull-down on the normal list: posts a pager rebuild and a status redraw, resets
 * filters and reloads at once via clearReference, then posts NormalRefreshRunnable on a new
 * Handler to hide the spinner after 1000 ms.
 */
package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

// 普通声优下拉刷新
class NormalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VoicerFragment fragment;

    NormalRefreshListener(VoicerFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onRefresh() {
        // MSG_ONLINE_CHANGED also rebuilds
        // the pager, which reloads the list again.
        fragment.handler.sendEmptyMessage(VoicerFragment.MSG_ONLINE_CHANGED);
        fragment.handler.sendEmptyMessage(VoicerFragment.MSG_REFRESH_STATUS);
        fragment.clearReference();
        new Handler().postDelayed(new NormalRefreshRunnable(this), 1000);
    }
}
