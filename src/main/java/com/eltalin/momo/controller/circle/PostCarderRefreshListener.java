/*
 * On a swipe refresh, reloads the carder list and stops the spinner one second later, using a
 * Handler bound to the calling thread.
 */
package com.eltalin.momo.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PostCarderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PostCarderActivity activity;

	PostCarderRefreshListener(PostCarderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshList();
		new Handler().postDelayed(
				new StopCarderRefreshRunnable(this),
				1000L);
	}

}
