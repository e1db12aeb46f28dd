/*
 * When endless scrolling requests another page, stores that page number on the brand-goods
 * activity and then calls loadGoods, so the new page is already set when loading starts.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class MallBrandGoodPageListener implements EndlessScrollListener.PageLoadListener {
    final MallBrandGoodActivity activity;

    MallBrandGoodPageListener(MallBrandGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        this.activity.page = page;
        this.activity.loadGoods();
    }
}
