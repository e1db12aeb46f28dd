package com.eltalin.momo.controller.main;

/**
 * Stops the pull-to-refresh spinner.
 */
class StopRefreshTask2 implements Runnable {
    final RefreshListener2 refreshListener;

    StopRefreshTask2(RefreshListener2 refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // This runs after the delay even if the fragment's view has been torn down in the
        // meantime.
        refreshListener.mainFragment.refreshLayout.setRefreshing(false);
    }

}
