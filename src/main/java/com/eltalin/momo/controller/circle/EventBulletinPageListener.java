/*
 * Endless-scroll callback that sets the activity's page to the requested index and only then calls
 * loadPosts.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

class EventBulletinPageListener implements EndlessScrollListener.PageLoadListener {

    final EventBulletinActivity activity;

    EventBulletinPageListener(EventBulletinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int pageIndex) {
        activity.page = pageIndex;
        activity.loadPosts();
    }
}
