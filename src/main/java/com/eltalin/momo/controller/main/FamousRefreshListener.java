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
        // Same message codes as NormalRefreshListener: MSG_ONLINE_CHANGED rebuilds the pager and
        // MSG_REFRESH_STATUS redraws the status.
        fragment.handler.sendEmptyMessage(VoicerFragment.MSG_ONLINE_CHANGED);
        fragment.handler.sendEmptyMessage(VoicerFragment.MSG_REFRESH_STATUS);
        fragment.clearReference();
        // The spinner is cleared after a fixed 1s, not when the data arrives.
        new Handler().postDelayed(new FamousRefreshRunnable(this), 1000);
    }
}
