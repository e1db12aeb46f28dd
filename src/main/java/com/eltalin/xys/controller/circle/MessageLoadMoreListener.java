package com.eltalin.xys.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Loads the page the message list has scrolled to.
 */
class MessageLoadMoreListener implements EndlessScrollListener.PageLoadListener {

    final MsgCenterActivity activity;

    MessageLoadMoreListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // loadPage reads pageNo, so it is advanced first.
        activity.pageNo = page;
        // page is used as given, so numbering follows EndlessScrollListener.
        activity.loadPage();
    }
}
