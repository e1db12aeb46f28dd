/*
 * Runnable posted by AlbumRefreshListener that turns off the album activity's refresh indicator
 * when it runs.
 */
package com.eltalin.momo.controller.mine;

class AlbumStopRefreshTask implements Runnable {
    final AlbumRefreshListener parent;

    AlbumStopRefreshTask(AlbumRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshLayout.setRefreshing(false);
    }
}
