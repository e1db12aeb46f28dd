/*
 * Posted by the refresh listener; when run, it turns off the refresh spinner of that listener's
 * activity.
 */
package com.eltalin.momo.controller.mine;

class UmoneyRevenueRefreshStopper implements Runnable {
    final UmoneyRevenueRefreshListener listener;

    UmoneyRevenueRefreshStopper(UmoneyRevenueRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
