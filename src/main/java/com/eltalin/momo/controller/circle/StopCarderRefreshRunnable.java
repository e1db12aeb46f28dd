/*
 * Ends the carder activity's swipe-refresh spinner; PostCarderRefreshListener posts it one second
 * after a refresh.
 */
package com.eltalin.momo.controller.circle;

class StopCarderRefreshRunnable implements Runnable{

	final PostCarderRefreshListener refreshListener;

	StopCarderRefreshRunnable(
			PostCarderRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		refreshListener.activity.refreshLayout.setRefreshing(false);
	}

}
