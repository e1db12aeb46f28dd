/*
 * Handles the comment button of the pending-review list: the clicked row index is looked up in the
 * fragment's orders list, and that order's id is passed as the orderId extra to the product
 * evaluation screen.
 */
package com.eltalin.momo.controller.main;

import android.content.Intent;

import com.eltalin.momo.adapter.GoodOrderAdapter;
import com.eltalin.momo.controller.mall.ProductEvaluateActivity;

import org.litepal.util.LogUtil;

class EvaluateAdapterListener implements GoodOrderAdapter.OnCommentClickListener {

    final MyOrderFragment outer;

    EvaluateAdapterListener(MyOrderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCommentClick(int orderItem) {
        int orderId =
                outer.orders.get(orderItem).getOrderId();

        LogUtil.e("OrderId" + orderId);
        Intent intent = new Intent();
        intent.setClass(outer.getActivity(), ProductEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        outer.startActivity(intent);
    }
}
