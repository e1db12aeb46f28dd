/*
 * Posts MSG_SCROLL_CHANGED to the goods-details handler for every touch event on the watched view.
 */
package com.eltalin.momo.controller.mall;

import android.view.MotionEvent;
import android.view.View;

class GoodDetailsTouchListener implements View.OnTouchListener {
    final MallGoodDetailsActivity activity;

    GoodDetailsTouchListener(MallGoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.handler.sendEmptyMessage(MallGoodDetailsActivity.MSG_SCROLL_CHANGED);
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
