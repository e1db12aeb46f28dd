/*
 * Runnable posted by MyFollowRefreshListener that turns off the follow screen's refresh indicator
 * when it runs.
 */
package com.eltalin.momo.controller.mine;

class MyFollowStopRefreshTask implements Runnable {
    final MyFollowRefreshListener parent;

    MyFollowStopRefreshTask(MyFollowRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshLayout.setRefreshing(false);
    }
}
