/*
 * The refund button of the pending-delivery list opens the fragment's shared cancel confirm dialog
 * for the order at the clicked row.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.adapter.PendingDeliveryAdapter;

/**
 * 待发货取消订单
 */
class RefundAdapterListener implements PendingDeliveryAdapter.PendingDeliveryActionListener {
    final MyOrderFragment outer;

    RefundAdapterListener(MyOrderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefundClick(int orderItem) {
        int orderId =  outer.orders.get(orderItem).getOrderId();
        outer.showConfirmDialog(orderId);
    }
}
