/*
 * On pull-to-refresh, sends MSG_RELOAD to MallYouthActivity's handler, then after a fixed 1000 ms
 * runs RefreshStopRunnable to hide the spinner.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final MallYouthActivity activity;

    RefreshListener(MallYouthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.handler.sendEmptyMessage(MallYouthActivity.MSG_RELOAD);

        new Handler().postDelayed(new RefreshStopRunnable(this), 1000);
    }
}
