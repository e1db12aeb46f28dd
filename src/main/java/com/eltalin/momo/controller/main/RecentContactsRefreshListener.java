package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on RecentContactsFragment: it reloads through the fragment's handler and hides
 * the spinner one second later.
 */
class RecentContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecentContactsFragment owner;

    RecentContactsRefreshListener(RecentContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The handler calls reload(). The spinner is then hidden after a
        // fixed 1000 ms, whether or not loading has finished.
        owner.handler.sendEmptyMessage(RecentContactsFragment.MSG_REFRESH);
        new Handler().postDelayed(new RefreshDoneRunnable(this), 1000L);
    }
}
