package com.eltalin.momo.controller.main;

class StopRefreshTask implements Runnable {
    final RefreshListener refreshListener;

    StopRefreshTask(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // Reads the fragment's refresh layout when it runs, a second after the swipe.
        refreshListener.owner.refreshLayout.setRefreshing(false);
    }
}
