/*
 * Ends the post card activity's swipe-refresh spinner; PostCardsRefreshListener posts it one
 * second after a refresh.
 */
package com.eltalin.momo.controller.circle;

class StopCardsRefreshRunnable implements Runnable{

	final PostCardsRefreshListener refreshListener;

	StopCardsRefreshRunnable(PostCardsRefreshListener postCardsRefreshListener) {
		this.refreshListener = postCardsRefreshListener;
	}

	@Override
	public void run() {
		refreshListener.activity.refreshLayout.setRefreshing(false);
	}

}
