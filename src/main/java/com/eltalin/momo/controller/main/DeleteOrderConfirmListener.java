/*
 * Confirm handler for the delete-order dialog: it keeps the order id captured when the dialog
 * opened and, on confirm, asks the fragment's order model to delete that order, while cancel takes
 * no action.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class DeleteOrderConfirmListener implements CustomDialogFragment.DialogActionListener {

    final MyOrderAdapterListener outer;

    private final int orderId;

    DeleteOrderConfirmListener(MyOrderAdapterListener outer, int orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    public void confirm(String... params) {
        outer.outer.orderModel.deleteOrder(orderId);
    }

    @Override
    public void cancel(String... params) {
    }
}
