/*
 * On pull-to-refresh, only schedules SearchFilterRefreshStopRunnable to hide the spinner after
 * 1000 ms; no message or reload is sent.
 */
package com.eltalin.momo.controller.mall;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SearchFilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final SearchFilterActivity activity;

    SearchFilterRefreshListener(SearchFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        new Handler().postDelayed(new SearchFilterRefreshStopRunnable(this), 1000);
    }
}
