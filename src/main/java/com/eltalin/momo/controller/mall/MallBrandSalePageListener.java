/*
 * When endless scrolling requests another page, stores the page number on the brand-sale activity
 * before calling loadBrandGoods, so loading starts with the new page set.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class MallBrandSalePageListener implements EndlessScrollListener.PageLoadListener {
    final MallBrandSaleActivity activity;

    MallBrandSalePageListener(MallBrandSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        this.activity.page = page;
        this.activity.loadBrandGoods();
    }
}
