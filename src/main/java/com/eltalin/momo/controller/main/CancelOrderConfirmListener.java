package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class CancelOrderConfirmListener implements CustomDialogFragment.DialogActionListener {
    final MyOrderFragment owner;
    private final int index;

    CancelOrderConfirmListener(MyOrderFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void confirm(String... param) {
        // The index is fixed when the listener is built, so it must still point at the same order
        // when the user confirms.
        owner.orderModel.cancelOrder(index);
    }

    @Override
    public void cancel(String... param) {

    }
}
