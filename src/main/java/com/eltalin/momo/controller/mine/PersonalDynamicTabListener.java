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
    public void onPageLoad(int page) {
        activity.page = page;
        // page must be set first, since requestPage reads it to choose the page.
        activity.requestPage();
    }
}
