/*
 * Routes the row buttons of the all-orders list to MyOrderFragment. Each handler turns the row
 * index into an order from the fragment's orders list. Cancel and pending-cancel open the
 * fragment's cancel confirm dialog, delete opens its own confirm dialog, confirm receipt goes
 * straight to the order model, pay goes to the fragment's pay dialog, and deliver info and
 * evaluate open other screens with the order id.
 */
package com.eltalin.momo.controller.main;

import android.content.Intent;

import com.eltalin.momo.adapter.AllOrdersAdapter;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.mall.DeliverInfoActivity;
import com.eltalin.momo.controller.mall.ProductEvaluateActivity;
import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

/**
 * 一级列表, 对每一行的按钮操作
 */
class MyOrderAdapterListener implements AllOrdersAdapter.OrderActionListener {
    final MyOrderFragment outer;

    MyOrderAdapterListener(MyOrderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onDeleteClick(int orderItem) {
        // The id is captured now, so the dialog acts on this order even if the list is reloaded
        // before confirm.
        int orderId = outer.orders.get(orderItem).getOrderId();
        ConfirmDialog mConfirmDialog = ConfirmDialog.showDialog(outer.getActivity(), ConfirmDialog.class);
        mConfirmDialog.setTextCallback(new DeleteOrderTextCallback(this));
        CustomDialogFragment.DialogActionListener listener = new DeleteOrderConfirmListener(this, orderId);
        mConfirmDialog.setActionListener(listener);
    }

    @Override
    public void onCancelClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        outer.showConfirmDialog(orderId);
    }

    @Override
    public void onDeliverInfoClick(int orderItem) {
        GoodsOrder order = outer.orders.get(orderItem);
        DeliverInfoActivity.start(outer.getActivity(), order.getOrderId());
    }

    @Override
    public void onConfirmReceiptClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        // Receipt is confirmed here without any confirmation dialog.
        outer.orderModel.confirmOrder(orderId);
    }

    @Override
    public void onPendingCancelClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        outer.showConfirmDialog(orderId);
    }

    @Override
    public void onPayClick(int orderItem) {
        // The row index is passed rather than the id; showPayDialog looks up the order and ignores
        // indexes past the end of the list.
        outer.showPayDialog(orderItem);
    }

    @Override
    public void onEvaluateClick(int orderItem) {
        int orderId = outer.orders.get(orderItem).getOrderId();
        Intent intent = new Intent();
        intent.setClass(outer.getActivity(), ProductEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        outer.startActivity(intent);
    }
}
