/*
 * Gives every order the action codes ACTION_CANCEL and ACTION_PAY, whatever the order holds, and
 * maps each code to its own listener method with the row position.
 */
package com.eltalin.momo.adapter;

import android.content.Context;

import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

import java.util.List;

/**
 * 待付款: orders that can be cancelled or paid.
 */
public class PendingPayAdapter extends AllOrdersAdapter {
    private PendingPayActionListener listener;

    public PendingPayAdapter(Context context, List<GoodsOrder> orders) {
        super(context, orders);
    }

    @Override
    protected int[] actionsFor(GoodsOrder order) {
        return new int[]{ACTION_CANCEL, ACTION_PAY};
    }

    @Override
    protected void onAction(int action, int position) {
        // Taps before setActionListener are dropped; codes other than cancel and pay fall through
        // with no call.
        if (listener == null) {
            return;
        }
        if (action == ACTION_CANCEL) {
            listener.onCancelClick(position);
        } else if (action == ACTION_PAY) {
            listener.onPayClick(position);
        }
    }

    public void setActionListener(PendingPayActionListener listener) {
        this.listener = listener;
    }

    public interface PendingPayActionListener {
        void onCancelClick(int orderItem);

        void onPayClick(int orderItem);
    }
}
