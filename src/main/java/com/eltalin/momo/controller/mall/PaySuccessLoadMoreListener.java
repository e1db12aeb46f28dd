/*
 * For each page the endless scroller requests, first writes the page number to
 * PaySuccessActivity.pageNo and then calls loadSearchData.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class PaySuccessLoadMoreListener implements EndlessScrollListener.PageLoadListener
{
    final PaySuccessActivity activity;

    PaySuccessLoadMoreListener(PaySuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        activity.pageNo = page;
        activity.loadSearchData();
    }
}
