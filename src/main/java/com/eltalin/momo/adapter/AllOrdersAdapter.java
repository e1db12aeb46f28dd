/*
 * Each bind sets the status text, a nested goods list with a new adapter, the total line and two
 * buttons chosen by actionsFor. Each button's tag stores its action and row position, so one
 * onClick serves every button. onAction maps that pair to a callback on the listener from
 * setActionListener. actionsFor and onAction are protected so tab adapters can change the buttons
 * and their handling.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;

import java.util.List;

/**
 * 全部订单: each order with its goods, its total and up to two buttons for what its status allows
 * (1 待付款, 2 待发货, 3 待收货, 4 待评价, 6 交易取消, others finished). The tab adapters reuse the row
 * and pick their own buttons.
 */
public class AllOrdersAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Each code is also an index into ACTION_LABELS, so the two must stay in the same order.
     * ACTION_CANCEL and ACTION_PENDING_CANCEL share a label but lead to different callbacks.
     */
    protected static final int ACTION_NONE = 0;
    protected static final int ACTION_DELETE = 1;
    protected static final int ACTION_CANCEL = 2;
    protected static final int ACTION_PENDING_CANCEL = 3;
    protected static final int ACTION_PAY = 4;
    protected static final int ACTION_DELIVER_INFO = 5;
    protected static final int ACTION_CONFIRM_RECEIPT = 6;
    protected static final int ACTION_EVALUATE = 7;
    protected static final int ACTION_REFUND = 8;

    /**
     * Index 0 is the empty label for ACTION_NONE.
     */
    private static final String[] ACTION_LABELS = {"", "删除订单", "取消订单", "取消订单", "去付款",
            "查看物流", "确认收货", "去评价", "申请退款"};

    /**
     * Used for the trade-cancel string and for building each nested goods adapter.
     */
    private Context context;
    private List<GoodsOrder> orders;
    private LayoutInflater inflater;
    private OrderActionListener listener;

    public AllOrdersAdapter(Context context, List<GoodsOrder> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView == null) {
            holder = new OrderHolder();
            convertView = inflater.inflate(R.layout.list_order_item, null);
            holder.statusView = (TextView) convertView.findViewById(R.id.order_item_status);
            holder.goodsList = (ListView) convertView.findViewById(R.id.order_item_goods);
            holder.totalView = (TextView) convertView.findViewById(R.id.order_item_total);
            holder.leftButton = (TextView) convertView.findViewById(R.id.order_item_left);
            holder.rightButton = (TextView) convertView.findViewById(R.id.order_item_right);
            // Attached once per new row view. The tag set in bindButton tells onClick which row
            // and action were tapped.
            holder.leftButton.setOnClickListener(this);
            holder.rightButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        GoodsOrder order = orders.get(position);
        holder.statusView.setText(statusText(order.getStatus()));
        // A new goods adapter is made on every bind, including for recycled rows.
        holder.goodsList.setAdapter(new OrderGoodsAdapter(context, order.getGoods()));
        // Example: a count of 3 and a total of 59.9 give "共计3件商品 合计: ￥59.9".
        holder.totalView.setText("共计" + order.getCount() + "件商品 合计: ￥" + order.getTotalFee());
        // Always two entries: the left button's action, then the right button's.
        int[] actions = actionsFor(order);
        bindButton(holder.leftButton, actions[0], position);
        bindButton(holder.rightButton, actions[1], position);
        return convertView;
    }

    private void bindButton(TextView button, int action, int position) {
        // ACTION_NONE hides the button, and its label is set to empty text.
        button.setVisibility(action == ACTION_NONE ? View.GONE : View.VISIBLE);
        button.setText(ACTION_LABELS[action]);
        // Rebuilt on every bind, so a recycled button reports the row it currently shows.
        button.setTag(new int[]{action, position});
    }

    String statusText(int status) {
        // Status 5, and any value not listed, shows "已完成". Status 6 is read from a string
        // resource.
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "待评价";
            case 6:
                return context.getString(R.string.adapter_trade_cancel);
            default:
                return "已完成";
        }
    }

    /**
     * The left and right button of an order row.
     */
    protected int[] actionsFor(GoodsOrder order) {
        // Example: status 1 shows the cancel label on the left and the pay label on the right.
        // Status 2 hides the left button and shows cancel on the right. Any other status, 5 and 6
        // included, shows only delete on the right.
        switch (order.getStatus()) {
            case 1:
                return new int[]{ACTION_PENDING_CANCEL, ACTION_PAY};
            case 2:
                return new int[]{ACTION_NONE, ACTION_CANCEL};
            case 3:
                return new int[]{ACTION_DELIVER_INFO, ACTION_CONFIRM_RECEIPT};
            case 4:
                return new int[]{ACTION_DELETE, ACTION_EVALUATE};
            default:
                return new int[]{ACTION_NONE, ACTION_DELETE};
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the two-element array from bindButton: the action, then the position.
        int[] tag = (int[]) v.getTag();
        onAction(tag[0], tag[1]);
    }

    protected void onAction(int action, int position) {
        if (listener == null) {
            return;
        }
        // ACTION_NONE and ACTION_REFUND match no case and are ignored here; an overriding onAction
        // can handle them.
        switch (action) {
            case ACTION_DELETE:
                listener.onDeleteClick(position);
                break;
            case ACTION_CANCEL:
                listener.onCancelClick(position);
                break;
            case ACTION_PENDING_CANCEL:
                listener.onPendingCancelClick(position);
                break;
            case ACTION_PAY:
                listener.onPayClick(position);
                break;
            case ACTION_DELIVER_INFO:
                listener.onDeliverInfoClick(position);
                break;
            case ACTION_CONFIRM_RECEIPT:
                listener.onConfirmReceiptClick(position);
                break;
            case ACTION_EVALUATE:
                listener.onEvaluateClick(position);
                break;
        }
    }

    public void setActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the row's index into the orders list.
     */
    public interface OrderActionListener {
        void onDeleteClick(int orderItem);

        void onCancelClick(int orderItem);

        void onDeliverInfoClick(int orderItem);

        void onConfirmReceiptClick(int orderItem);

        void onPendingCancelClick(int orderItem);

        void onPayClick(int orderItem);

        void onEvaluateClick(int orderItem);
    }

    /**
     * Caches a row's child views so a recycled row skips the lookups.
     */
    private static class OrderHolder {
        TextView statusView;
        ListView goodsList;
        TextView totalView;
        TextView leftButton;
        TextView rightButton;
    }
}
