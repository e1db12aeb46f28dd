/*
 * Stops the fragment's pull-to-refresh spinner; MyCenterRefreshListener schedules it one second
 * after a refresh begins.
 */
package com.eltalin.momo.controller.main;

class RefreshDoneTask implements Runnable {
    final MyCenterRefreshListener refresher;

    RefreshDoneTask(MyCenterRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.owner.refreshLayout.setRefreshing(false);
    }
}
