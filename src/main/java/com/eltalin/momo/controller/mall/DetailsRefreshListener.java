/*
 * On pull-to-refresh, posts MSG_RELOAD_COMMENTS to MallGoodDetailsActivity's handler. After a
 * fixed 1000 ms, whatever the state of the reload, it runs DetailsRefreshStopRunnable to hide the
 * spinner.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class DetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final MallGoodDetailsActivity activity;

    DetailsRefreshListener(MallGoodDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.handler.sendEmptyMessage(MallGoodDetailsActivity.MSG_RELOAD_COMMENTS);

        new Handler().postDelayed(new DetailsRefreshStopRunnable(this), 1000);
    }
}
