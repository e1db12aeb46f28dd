/*
 * Runnable posted by MyFansRefreshListener that turns off the fans screen's refresh indicator when
 * it runs.
 */
package com.eltalin.momo.controller.mine;

class MyFansStopRefreshTask implements Runnable {
    final MyFansRefreshListener parent;

    MyFansStopRefreshTask(MyFansRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshLayout.setRefreshing(false);
    }
}
