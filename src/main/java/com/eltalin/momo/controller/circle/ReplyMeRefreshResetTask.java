/*
 * Posted by the reply-me refresh listener; it reaches the activity through that listener and turns
 * the refresh spinner off.
 */
package com.eltalin.momo.controller.circle;

/**
 * Resets refresh layout
 */
class ReplyMeRefreshResetTask implements Runnable {

    final ReplyMeRefreshListener refreshListener;

    ReplyMeRefreshResetTask(ReplyMeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }

}
