/*
 * Page-load callback for the goods search activity's endless scroll that stores the page number it
 * receives on the activity and then asks the activity to load a page.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener.PageLoadListener;

class GoodsSearchSelectListener implements PageLoadListener {

    final GoodsSearchActivity activity;

    GoodsSearchSelectListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int newPage) {
        activity.page = newPage;
        activity.loadPage();
    }
}
