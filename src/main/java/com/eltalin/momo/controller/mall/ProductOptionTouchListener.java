/*
 * Returns the activity's loaded flag, so once ProductOptionTextGroupCallback sets it, touches on
 * the attached view are consumed and go no further.
 */
package com.eltalin.momo.controller.mall;

import android.view.MotionEvent;
import android.view.View;

class ProductOptionTouchListener implements View.OnTouchListener
{
    final ProductOptionActivity activity;

    ProductOptionTouchListener(ProductOptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return activity.loaded;
    }
}
