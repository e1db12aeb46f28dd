/*
 * Hides the spinner on MallYouthActivity's refreshLayout one second after RefreshListener handles
 * a pull.
 */
package com.eltalin.momo.controller.mall;

class RefreshStopRunnable implements Runnable
{
    final RefreshListener listener;

    RefreshStopRunnable(RefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
