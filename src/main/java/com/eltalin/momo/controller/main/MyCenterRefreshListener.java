/*
 * Handles pull-to-refresh by posting MSG_REFRESH to the fragment's handler, which reloads its
 * data, then hides the spinner one second later through RefreshDoneTask, whether or not loading
 * has finished.
 */
package com.eltalin.momo.controller.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MyCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyCenterFragment owner;

    MyCenterRefreshListener(MyCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // reload login state and data
        owner.uiHandler.sendEmptyMessage(MyCenterFragment.MSG_REFRESH);
        new Handler()
                .postDelayed(new RefreshDoneTask(this),
                        1000);
    }
}
