/*
 * Starts checkout by posting MSG_CHECKOUT to the cart activity's handler when at least one item is
 * selected; otherwise it shows a toast saying no goods are selected.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

import com.eltalin.momo.util.ToastUtil;

class CartCheckoutClickListener implements View.OnClickListener {
    final MallCartActivity activity;

    CartCheckoutClickListener(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.hasSelectedGoods()) {
            this.activity.handler.sendEmptyMessage(MallCartActivity.MSG_CHECKOUT);
            return;
        }
        ToastUtil.showToast("未选中商品");
    }
}
