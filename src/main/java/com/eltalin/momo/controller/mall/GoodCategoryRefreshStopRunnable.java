/*
 * Hides the spinner on GoodCategoryActivity's refreshLayout; GoodCategoryRefreshListener posts it
 * one second after a pull.
 */
package com.eltalin.momo.controller.mall;

class GoodCategoryRefreshStopRunnable implements Runnable
{
    final GoodCategoryRefreshListener listener;

    GoodCategoryRefreshStopRunnable(GoodCategoryRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
