/*
 * Hides the spinner on SearchFilterActivity's refreshLayout; SearchFilterRefreshListener posts it
 * one second after a pull.
 */
package com.eltalin.momo.controller.mall;

class SearchFilterRefreshStopRunnable implements Runnable
{
    final SearchFilterRefreshListener listener;

    SearchFilterRefreshStopRunnable(SearchFilterRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
