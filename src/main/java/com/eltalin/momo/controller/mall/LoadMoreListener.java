/*
 * For each page the endless scroller requests, stores the page number in MallYouthActivity.page,
 * logs it at error level, then calls loadGoods.
 */
package com.eltalin.momo.controller.mall;

import org.litepal.util.LogUtil;

import com.eltalin.momo.misc.EndlessScrollListener;

class LoadMoreListener implements EndlessScrollListener.PageLoadListener
{
    final MallYouthActivity activity;

    LoadMoreListener(MallYouthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page)
    {
        activity.page = page;
        LogUtil.e("当前列表第 " + activity.page + "页");
        activity.loadGoods();
    }

}
