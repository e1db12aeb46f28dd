/*
 * Delayed task that turns off the blacklist refresh spinner through the listener that posted it.
 */
package com.eltalin.momo.controller.mine;

class BlackListStopRefresh implements Runnable {

    final BlackListRefreshListener refreshListener;

    BlackListStopRefresh(BlackListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
