package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

// 超级声优下拉刷新
class FamousRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VoicerFragment fragment;

    FamousRefreshListener(VoicerFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onRefresh() {
        // Same raw message codes as NormalRefreshListener: 4 rebuilds the pager and 2 redraws the
        // status.
        fragment.handler.sendEmptyMessage(4);
        fragment.handler.sendEmptyMessage(2);
        fragment.clearReference();
        // The spinner is cleared after a fixed 1s, not when the data arrives.
        new Handler().postDelayed(new FamousRefreshRunnable(this), 1000);
    }
}
