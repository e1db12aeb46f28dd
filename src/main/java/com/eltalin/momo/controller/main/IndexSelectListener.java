/*
 * Passes endless-scroll page requests on to RecentContactsFragment. It stores the page index in
 * the fragment's page field first, so that requestContacts can use it.
 */
package com.eltalin.momo.controller.main;

class IndexSelectListener implements com.eltalin.momo.misc.EndlessScrollListener.PageLoadListener {
	final RecentContactsFragment owner;

	IndexSelectListener(RecentContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageLoad(int pageIndex) {
		owner.page = pageIndex;
		owner.requestContacts();
	}
}
