/*
 * Row listener for the pending-payment adapter: cancel opens the fragment's cancel confirm dialog
 * with the row's order id, and pay passes the row index to showPayDialog.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.adapter.PendingPayAdapter;

/**
 * 待付款列表的取消与支付按钮
 */
class WaitDeliverAdapterListener implements PendingPayAdapter.PendingPayActionListener {

    final MyOrderFragment outer;

    WaitDeliverAdapterListener(MyOrderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCancelClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        outer.showConfirmDialog(orderId);
    }

    @Override
    public void onPayClick(int orderItem) {
        outer.showPayDialog(orderItem);
    }
}
