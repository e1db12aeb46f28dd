/*
 * Gives every order, regardless of its contents, the action codes ACTION_DELIVER_INFO and
 * ACTION_CONFIRM_RECEIPT, and routes each code to its own listener method with the row position as
 * the order index.
 */
package com.eltalin.momo.adapter;

import android.content.Context;

import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

import java.util.List;

/**
 * 待收货: sent orders; the shipping can be followed and the receipt confirmed.
 */
public class PendingReceiptAdapter extends AllOrdersAdapter {
    private PendingReceiptActionListener listener;

    public PendingReceiptAdapter(Context context, List<GoodsOrder> orders) {
        super(context, orders);
    }

    @Override
    protected int[] actionsFor(GoodsOrder order) {
        return new int[]{ACTION_DELIVER_INFO, ACTION_CONFIRM_RECEIPT};
    }

    @Override
    protected void onAction(int action, int position) {
        // Without a listener every tap is dropped; any code besides the two above reaches no
        // method.
        if (listener == null) {
            return;
        }
        if (action == ACTION_DELIVER_INFO) {
            listener.onDeliverInfoClick(position);
        } else if (action == ACTION_CONFIRM_RECEIPT) {
            listener.onConfirmReceiptClick(position);
        }
    }

    public void setActionListener(PendingReceiptActionListener listener) {
        this.listener = listener;
    }

    /**
     * orderItem is the adapter position handed to onAction, not an order id.
     */
    public interface PendingReceiptActionListener {
        void onDeliverInfoClick(int orderItem);

        void onConfirmReceiptClick(int orderItem);
    }
}
