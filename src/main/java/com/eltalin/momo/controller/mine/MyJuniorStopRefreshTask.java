/*
 * Runnable posted by MyJuniorRefreshListener that turns off the junior screen's refreshView
 * indicator when it runs.
 */
package com.eltalin.momo.controller.mine;

class MyJuniorStopRefreshTask implements Runnable {
    final MyJuniorRefreshListener parent;

    MyJuniorStopRefreshTask(MyJuniorRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run()   {
        parent.activity.refreshView.setRefreshing(false);
    }
}
