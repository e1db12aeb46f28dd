/*
 * Stops the normal list's refresh spinner; NormalRefreshListener posts it one second after a
 * pull-down.
 */
package com.eltalin.momo.controller.main;

class NormalRefreshRunnable implements Runnable {

    final NormalRefreshListener listener;

    NormalRefreshRunnable(NormalRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.normalRefreshLayout.setRefreshing(false);
    }
}
