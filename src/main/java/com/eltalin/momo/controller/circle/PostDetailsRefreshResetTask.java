/*
 * Runnable posted by the post details refresh listener; it reaches the activity through that
 * listener and stops the refresh layout's spinner.
 */
package com.eltalin.momo.controller.circle;

/**
 * Resets the refresh
 */
class PostDetailsRefreshResetTask implements Runnable {

    final PostDetailsRefreshListener refreshListener;

    PostDetailsRefreshResetTask(PostDetailsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }

}
