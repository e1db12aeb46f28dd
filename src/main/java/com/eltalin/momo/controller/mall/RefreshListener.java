package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for the youth mall list.
 */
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
        // Message 2 must match the reload case in the activity's handler.
        activity.handler.sendEmptyMessage(2);

        // The spinner is hidden after a fixed 1000 ms.
        new Handler().postDelayed(new RefreshStopRunnable(this), 1000);
    }
}
