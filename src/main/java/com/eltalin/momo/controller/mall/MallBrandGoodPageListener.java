package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.EndlessScrollListener;

class MallBrandGoodPageListener implements EndlessScrollListener.PageLoadListener {
    final MallBrandGoodActivity activity;

    MallBrandGoodPageListener(MallBrandGoodActivity paramMallBrandGoodActivity) {
        this.activity = paramMallBrandGoodActivity;
    }

    @Override
    public void onPageLoad(int paramInt) {
        this.activity.page = paramInt;
        this.activity.loadGoods();
    }
}
