/*
 * Runnable that turns off the swipe-refresh spinner of the activity reached through the given
 * current-topic refresh listener.
 */
package com.eltalin.momo.controller.circle;

class CircleRefreshStopper implements Runnable {
    final CurrentTopicRefreshListener fragment;

    CircleRefreshStopper(CurrentTopicRefreshListener currentTopicRefreshListener) {
        this.fragment = currentTopicRefreshListener;
    }

    @Override
    public void run() {
        fragment.activity.refreshLayout.setRefreshing(false);
    }
}
