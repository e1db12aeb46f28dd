/*
 * EndlessScrollListener reports the page to load; it is stored in currentPage before
 * loadVoicerPage, so the request sends it and requestVoicerListResult appends rather than clears
 * when it exceeds 1.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.misc.EndlessScrollListener;

import org.litepal.util.LogUtil;

// 声优列表无限加载监听器
class PageChangeListener implements EndlessScrollListener.PageLoadListener {

    final VoicerFragment fragment;

    PageChangeListener(VoicerFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onPageLoad(int currentPage) {
        fragment.currentPage = currentPage;
        LogUtil.e("声优列表第 " + fragment.currentPage + "页");
        fragment.loadVoicerPage();
    }
}
