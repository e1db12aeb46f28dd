package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Loads the next page of dynamics when the endless scroll listener reaches a new page.
 */
class PersonalDynamicTabListener implements EndlessScrollListener.PageLoadListener {
    final PersonalDynamicActivity activity;

    PersonalDynamicTabListener(PersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page) {
        activity.currentPage = page;
        // currentPage must be set first, since requestData reads it to choose the page.
        activity.requestData();
    }
}
