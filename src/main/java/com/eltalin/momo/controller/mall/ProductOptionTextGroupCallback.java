/*
 * Reacts to changes in ProductOptionActivity's option text group. It marks the screen loaded once
 * the group is shorter than the scroll view, and it recomputes the shown price when a chosen
 * option shifts it.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.xys.view.TextViewGroup;

class ProductOptionTextGroupCallback implements TextViewGroup.Callback
{
    final ProductOptionActivity activity;

    ProductOptionTextGroupCallback(ProductOptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height)
    {
        int mHeight = activity.scrollView.getMeasuredHeight();
        if (height < mHeight)
        {
            activity.loaded = true;
        }
    }

    @Override
    public void onPriceDelta(float delta)
    {
        // A non-zero promotePrice takes precedence over shopPrice; promotePrice 0, shopPrice 99
        // and delta 10 give goodNumber 109.0, shown as ¥109.0.
        float price;
        if (activity.promotePrice != 0)
        {
            price = activity.promotePrice;
        }
        else
        {
            price = activity.shopPrice;
        }

        activity.goodNumber = price + delta;
        activity.nowPriceView.setText("¥" + activity.goodNumber);
    }
}
