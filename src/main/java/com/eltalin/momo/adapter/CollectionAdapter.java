/*
 * Shows saved goods as rows of thumbnail, name and price, and routes taps on two areas of each row
 * to a listener. The goods area opens the item and the delete button asks to remove it. Each row
 * keeps its views in a holder tag, and both tappable views are re-tagged with the current goods on
 * every bind, so the one shared click handler can tell which item and which action was meant.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CollectionList.CollectionGoods;

import java.util.List;

/**
 * Rows of the saved-goods list: thumbnail, name and price, with a delete button; tapping the
 * goods opens it.
 */
public class CollectionAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Callbacks that receive the goods entry of the tapped row.
     */
    public interface CollectionActionListener {
        void onDelete(CollectionGoods goods);

        void onSelect(CollectionGoods goods);

        void onOpen(CollectionGoods goods);
    }

    private List<CollectionGoods> goods;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * This may stay null; taps are then dropped.
     */
    private CollectionActionListener listener;

    public CollectionAdapter(Context context, List<CollectionGoods> goods) {
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    public void setActionListener(CollectionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.commodity_collection_list_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.commodity_collection_image);
            holder.name = (TextView) convertView.findViewById(R.id.commodity_collection_name);
            holder.price = (TextView) convertView.findViewById(R.id.commodity_collection_price);
            holder.goodsArea = convertView.findViewById(R.id.commodity_collection_goods);
            holder.delete = convertView.findViewById(R.id.commodity_collection_delete);
            // Click handlers are attached once, when the row is created; the shared handler tells
            // the two views apart by their ids.
            holder.goodsArea.setOnClickListener(this);
            holder.delete.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionGoods item = goods.get(position);
        holder.name.setText(item.getGoodsName());
        // The price is prefixed with the ¥ sign, so a shop price of 99 shows as ¥99.
        holder.price.setText("\u00A5" + item.getShopPrice());
        holder.image.setImageResource(R.drawable.default_bg_220_220);
        imageLoader.display(holder.image, item.getGoodsThumb());
        // Tags are set on every bind because a reused row now stands for a different goods entry.
        holder.goodsArea.setTag(item);
        holder.delete.setTag(item);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        CollectionGoods item = (CollectionGoods) v.getTag();
        // A tap on any other view using this handler falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.commodity_collection_delete:
                listener.onDelete(item);
                break;
            case R.id.commodity_collection_goods:
                listener.onOpen(item);
                break;
        }
    }

    private static class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView price;
        private View goodsArea;
        private View delete;
    }
}
