/*
 * Runs after the refresh listener's delay and stops the owning fragment's refresh spinner.
 */
package com.eltalin.momo.controller.main;

class RefreshDoneRunnable implements Runnable {

    final RecentContactsRefreshListener listener;

    RefreshDoneRunnable(RecentContactsRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.refreshLayout.setRefreshing(false);
    }
}
