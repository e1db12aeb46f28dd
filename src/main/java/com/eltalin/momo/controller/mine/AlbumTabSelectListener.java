/*
 * Endless-scroll callback that stores the requested page number on the activity and then reloads
 * the albums.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class AlbumTabSelectListener implements EndlessScrollListener.PageLoadListener {

    final AlbumActivity activity;

    AlbumTabSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.page = page;
        activity.loadAlbums();
    }
}
