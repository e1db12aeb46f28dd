package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CircleHomeFragment owner;

    RefreshListener(CircleHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.handler.sendEmptyMessage(CircleHomeFragment.MSG_RELOAD);
        // The spinner stops after a fixed second, whether or not the data has arrived.
        new Handler().postDelayed(new StopRefreshTask(this), 1000);
    }
}
