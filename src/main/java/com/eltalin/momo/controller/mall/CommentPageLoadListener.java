/*
 * Called by the endless scroll listener for each new comment page: stores the page number in
 * MallGoodDetailsActivity.currentPage, logs it at error level, then calls requestComments.
 */
package com.eltalin.momo.controller.mall;

import org.litepal.util.LogUtil;

import com.eltalin.momo.misc.EndlessScrollListener;

class CommentPageLoadListener implements EndlessScrollListener.PageLoadListener
{
    final MallGoodDetailsActivity activity;

    CommentPageLoadListener(MallGoodDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        activity.currentPage = page;
        LogUtil.e("当前列表第 " + activity.currentPage + "页");
        activity.requestComments();
    }

}
