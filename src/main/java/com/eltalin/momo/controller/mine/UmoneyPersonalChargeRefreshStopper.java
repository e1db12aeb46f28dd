/*
 * Posted by the refresh listener; when run, it turns off the refresh spinner of that listener's
 * personal charge activity.
 */
package com.eltalin.momo.controller.mine;

class UmoneyPersonalChargeRefreshStopper implements Runnable {
    final UmoneyPersonalChargeRefreshListener listener;

    UmoneyPersonalChargeRefreshStopper(UmoneyPersonalChargeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
