/*
 * Runnable run one second after a bulletin refresh that turns off the activity's swipe-refresh
 * spinner.
 */
package com.eltalin.momo.controller.circle;

class EventBulletinRefreshStopper implements Runnable {

    final EventBulletinRefreshListener listener;

    EventBulletinRefreshStopper(EventBulletinRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
