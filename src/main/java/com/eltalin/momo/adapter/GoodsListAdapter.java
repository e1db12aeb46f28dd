/*
 * Binds the cart goods of an order confirmation into rows of list_order_goods_item, one row per
 * CartGoods. Rows are recycled, but each bind looks up all five child views again, as no holder is
 * kept. The ListView passed at construction, not getView's parent, goes to the image loader with
 * each picture.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CartListResult.CartGoods;

import java.util.List;

/**
 * 确认订单中的购物车商品: picture, name, chosen attributes, price and count.
 */
public class GoodsListAdapter extends BaseAdapter {
	private List<CartGoods> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ListView listView;

	public GoodsListAdapter(Context context, List<CartGoods> goods, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_order_goods_item, null);
		}
		// Price and count are prefixed as text, e.g. price "8.00" and count 2 show as "¥8.00" and
		// "x2".
		CartGoods item = goods.get(position);
		((TextView) convertView.findViewById(R.id.order_goods_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.order_goods_attr)).setText(item.getAttr());
		((TextView) convertView.findViewById(R.id.order_goods_price)).setText("¥" + item.getPrice());
		((TextView) convertView.findViewById(R.id.order_goods_number)).setText("x" + item.getNum());
		ImageView image = (ImageView) convertView.findViewById(R.id.order_goods_image);
		// Placeholder first so a recycled row never shows the previous good's picture while the
		// new one loads.
		image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(image, item.getImages(), listView);
		return convertView;
	}
}
