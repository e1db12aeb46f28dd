/*
 * Stops the famous grid's refresh spinner; FamousRefreshListener posts it one second after a
 * pull-down.
 */
package com.eltalin.momo.controller.main;

class FamousRefreshRunnable implements Runnable {

    final FamousRefreshListener listener;

    FamousRefreshRunnable(FamousRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.famousRefreshLayout.setRefreshing(false);
    }
}
