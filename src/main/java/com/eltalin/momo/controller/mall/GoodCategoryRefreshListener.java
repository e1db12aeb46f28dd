/*
 * On pull-to-refresh, sends MSG_RESET to GoodCategoryActivity's handler. After a fixed 1000 ms,
 * whatever the reset's progress, it runs GoodCategoryRefreshStopRunnable to hide the spinner.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class GoodCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final GoodCategoryActivity activity;

    GoodCategoryRefreshListener(GoodCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.handler.sendEmptyMessage(GoodCategoryActivity.MSG_RESET);

        new Handler().postDelayed(new GoodCategoryRefreshStopRunnable(this), 1000);
    }
}
