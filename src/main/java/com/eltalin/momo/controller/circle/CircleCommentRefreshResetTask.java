/*
 * Delayed task posted by the comment refresh listener; it reaches the activity through that
 * listener and turns off the refresh spinner.
 */
package com.eltalin.momo.controller.circle;

/**
 * Resets refresh task
 */
class CircleCommentRefreshResetTask implements Runnable {

    final CircleCommentRefreshListener refreshListener;

    CircleCommentRefreshResetTask(CircleCommentRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
