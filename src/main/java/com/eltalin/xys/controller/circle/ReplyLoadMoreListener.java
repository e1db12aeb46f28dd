package com.eltalin.xys.controller.circle;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Loads the page the list has scrolled to.
 */
class ReplyLoadMoreListener implements EndlessScrollListener.PageLoadListener {

    final MineReplyActivity activity;

    ReplyLoadMoreListener(MineReplyActivity activity) {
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
