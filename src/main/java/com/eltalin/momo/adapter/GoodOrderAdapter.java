/*
 * Shows a list of goods orders. Each row nests its own ListView of the order's goods, together
 * with price and item-count summaries. getView inflates list_order_tomark_item once per row view
 * and caches the views in a GoodOrderViewHolder. Taps on a row's confirm button are passed on as
 * that row's position to an OnCommentClickListener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodOrderListResult;

import java.util.List;

public class GoodOrderAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;
    private List<GoodOrderListResult.GoodsOrder> orders;
    private LayoutInflater inflater;

    public GoodOrderAdapter(Context context,
                            List<GoodOrderListResult.GoodsOrder> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty. getOrder has no such check, and the list view only asks
        // for positions below this count.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return getOrder(i);
    }

    public GoodOrderListResult.GoodsOrder getOrder(int pos) {
        return orders.get(pos);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        GoodOrderViewHolder holder = null;
        if (view == null) {
            holder = new GoodOrderViewHolder();
            // The adapter is made the button's listener only once, when the row is inflated. After
            // that, only the button's tag changes with each bind.
            view = inflater.inflate(R.layout.list_order_tomark_item, null);
            holder.listView = (ListView) view
                    .findViewById(R.id.order_all_item_list);
            holder.totalPriceView = (TextView) view
                    .findViewById(R.id.list_order_item_total_price);
            holder.numView = (TextView) view
                    .findViewById(R.id.list_order_item_num);
            holder.confirmCommentButton = (TextView) view
                    .findViewById(R.id.confirm_comment);
            holder.confirmCommentButton.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (GoodOrderViewHolder) view.getTag();
        }

        // The tag is refreshed on every bind, including on recycled rows, so the button reports
        // the position the row shows now rather than the one it was inflated for.
        holder.confirmCommentButton.setTag(pos);

        GoodOrderListResult.GoodsOrder order = orders.get(pos);
        if (null != order) {
            List<GoodOrderListResult.GoodsOrder.Goods> goods = order.getGoods();
            // Rows with any other status, or with null goods, are cleared so a recycled view does
            // not show the previous order's text and nested adapter.
            if(order.getStatus() == 4 && null != goods) {
                // A new OrderGoodsAdapter is built on each bind, so the nested list always shows
                // this order's goods.
                OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context, goods);
                holder.listView.setAdapter(goodsAdapter);
                holder.totalPriceView.setText("合计: ￥"
                        + order.getTotalFee()
                        + "(运费: ￥"
                        + order.getShippingFee()
                        + " 优惠: ￥"
                        + order.getDiscount());
                // An order with a count of 3 reads "共计:3件商品".
                holder.numView.setText("共计:" + order.getCount() + "件商品");
            } else {
                holder.listView.setAdapter(null);
                holder.totalPriceView.setText("");
                holder.numView.setText("");
            }

        }
        return view;
    }

    private static class GoodOrderViewHolder {
        private ListView listView;
        private RatingBar ratingBar1;
        private RatingBar ratingBar2;
        private RatingBar ratingBar3;
        private TextView totalPriceView;
        private TextView numView;
        private EditText editText;
        private TextView confirmCommentButton;
    }

    /**
     * This field is null until setOnCommentClickListener is called, and confirm taps are dropped
     * until then.
     */
    private OnCommentClickListener listener;

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.confirm_comment:
               // Reads back the Integer position stored in getView.
               int pos = (Integer) v.getTag();
               if(null != listener) {
                   listener.onCommentClick(pos);
               }
               break;
       }
    }

    /**
     * The callback gets the row position; the order itself can be fetched through getOrder.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int pos);
    }

}
