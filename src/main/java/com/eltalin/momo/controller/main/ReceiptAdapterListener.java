/*
 * Handles the two row buttons of the pending-receipt list: the row index is looked up in the
 * fragment's orders list, and that order's id either opens the delivery info screen or goes
 * straight to the order model to confirm receipt, with no confirmation dialog.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.adapter.PendingReceiptAdapter;
import com.eltalin.momo.controller.mall.DeliverInfoActivity;
import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

class ReceiptAdapterListener implements PendingReceiptAdapter.PendingReceiptActionListener {

    final MyOrderFragment outer;

    ReceiptAdapterListener(MyOrderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onDeliverInfoClick(int orderItem) {
        GoodsOrder mGoodsOrder = outer.orders.get(orderItem);
        DeliverInfoActivity.start(outer.getActivity(), mGoodsOrder.getOrderId());
    }

    @Override
    public void onConfirmReceiptClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        outer.orderModel.confirmOrder(orderId);
    }
}
