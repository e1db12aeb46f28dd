package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    final MyCenterFragment owner;

    RefreshListener3(MyCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // 2: reload login state and data
        owner.uiHandler.sendEmptyMessage(2);
        // The spinner is stopped after a fixed 1000 ms, whether or not the reload has finished.
        new Handler()
                .postDelayed(new RefreshDoneTask(this),
                        1000);
    }
}
