/*
 * Handles endless-scroll page loads by storing the requested page in activity.page and then
 * calling requestPosts.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

class PostCardsSelectListener implements EndlessScrollListener.PageLoadListener {

	final PostCardsListActivity activity;

	PostCardsSelectListener(PostCardsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageLoad(int page) {
		activity.page = page;
		activity.requestPosts();

	}

}
