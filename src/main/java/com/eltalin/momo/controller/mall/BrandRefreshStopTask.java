/*
 * Runnable posted by BrandRefreshListener that turns off the brand activity's swipe-refresh
 * spinner, reaching the layout through the listener's activity field.
 */
package com.eltalin.momo.controller.mall;

class BrandRefreshStopTask implements Runnable {

    final BrandRefreshListener refreshListener;

    BrandRefreshStopTask(BrandRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
