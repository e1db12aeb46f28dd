package com.eltalin.momo.controller.mall;

import android.view.MotionEvent;
import android.view.View;

class GoodDetailsTouchListener implements View.OnTouchListener {
    final MallGoodDetailsActivity activity;

    GoodDetailsTouchListener(MallGoodDetailsActivity paramMallGoodDetailsActivity) {
        this.activity = paramMallGoodDetailsActivity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.handler.sendEmptyMessage(MallGoodDetailsActivity.MSG_SCROLL_CHANGED);
        return false;
    }
}
