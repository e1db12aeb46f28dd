/*
 * Runnable posted one second after a daily-topic refresh starts; it hides the activity's
 * swipe-refresh spinner through the listener.
 */
package com.eltalin.momo.controller.circle;

class DailyTopicRefreshStopper implements Runnable {
    final DailyTopicRefreshListener listener;

    DailyTopicRefreshStopper(DailyTopicRefreshListener dailyTopicRefreshListener) {
        this.listener = dailyTopicRefreshListener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
