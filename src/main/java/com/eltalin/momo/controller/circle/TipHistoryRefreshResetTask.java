/*
 * Runnable posted by the tip history refresh listener; it reaches the activity through that
 * listener and clears the refresh layout's spinner.
 */
package com.eltalin.momo.controller.circle;

/**
 * Resets refresh layout
 */
class TipHistoryRefreshResetTask implements Runnable {

    final TipHistoryRefreshListener refreshListener;

    TipHistoryRefreshResetTask(TipHistoryRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }

}
