/*
 * Delayed action from MallBrandGoodRefreshListener that turns off the refresh spinner, reaching
 * the activity through the listener's field.
 */
package com.eltalin.momo.controller.mall;

class MallBrandGoodRefreshTask implements Runnable {
    final MallBrandGoodRefreshListener refreshListener;

    MallBrandGoodRefreshTask(MallBrandGoodRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        this.refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
