/*
 * Gives every order the same two action codes, ACTION_NONE and ACTION_REFUND, without looking at
 * the order itself. onAction forwards only ACTION_REFUND, and only once setActionListener has
 * supplied a listener; earlier taps are dropped. The listener gets the row position as the order
 * index.
 */
package com.eltalin.momo.adapter;

import android.content.Context;

import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

import java.util.List;

/**
 * 待发货: paid orders not yet sent; a refund can be asked for.
 */
public class PendingDeliveryAdapter extends AllOrdersAdapter {
    private PendingDeliveryActionListener listener;

    public PendingDeliveryAdapter(Context context, List<GoodsOrder> orders) {
        super(context, orders);
    }

    @Override
    protected int[] actionsFor(GoodsOrder order) {
        return new int[]{ACTION_NONE, ACTION_REFUND};
    }

    @Override
    protected void onAction(int action, int position) {
        if (listener != null && action == ACTION_REFUND) {
            listener.onRefundClick(position);
        }
    }

    public void setActionListener(PendingDeliveryActionListener listener) {
        this.listener = listener;
    }

    public interface PendingDeliveryActionListener {
        void onRefundClick(int orderItem);
    }
}
