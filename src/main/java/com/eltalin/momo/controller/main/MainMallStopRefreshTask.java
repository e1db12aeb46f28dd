/*
 * Clears the refreshing state of the fragment's SwipeRefreshLayout, reached through the listener
 * that posted this task, so the spinner is hidden.
 */
package com.eltalin.momo.controller.main;

class MainMallStopRefreshTask implements Runnable {
    final MainMallRefreshListener refreshListener;

    MainMallStopRefreshTask(MainMallRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.mainFragment.refreshLayout.setRefreshing(false);
    }

}
