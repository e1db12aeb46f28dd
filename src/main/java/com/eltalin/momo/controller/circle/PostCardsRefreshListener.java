/*
 * On a swipe refresh, reloads the post card list and stops the spinner one second later, using a
 * Handler bound to the calling thread.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PostCardsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PostCardsListActivity activity;

	PostCardsRefreshListener(PostCardsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();

		new Handler().postDelayed(
				new StopCardsRefreshRunnable(this),
				1000L);
	}

}
