/*
 * Delayed task that hides the refresh spinner, reaching the activity's layout through the listener
 * that scheduled it.
 */
package com.eltalin.momo.controller.mine;

class AppRecommendationStopRefresh implements Runnable {

    final AppRecommendationRefreshListener refreshListener;

    AppRecommendationStopRefresh(AppRecommendationRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
