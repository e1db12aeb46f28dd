/*
 * Handles endless-scroll page loads by storing the requested page in activity.currentPage and then
 * calling requestFans.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

class PostCarderSelectListener implements EndlessScrollListener.PageLoadListener {

	final PostCarderActivity activity;

	PostCarderSelectListener(PostCarderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageLoad(int page) {
		activity.currentPage = page;
		activity.requestFans();

	}

}
