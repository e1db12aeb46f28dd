/*
 * Hides the spinner on commentRefreshLayout, reached through the listener's activity field;
 * DetailsRefreshListener posts it one second after a pull.
 */
package com.eltalin.momo.controller.mall;

class DetailsRefreshStopRunnable implements Runnable
{
    final DetailsRefreshListener listener;

    DetailsRefreshStopRunnable(DetailsRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.commentRefreshLayout.setRefreshing(false);
    }
}
