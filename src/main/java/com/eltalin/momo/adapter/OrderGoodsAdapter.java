/*
 * Binds the goods of an order into rows of list_order_goods_item, reading the same five fields
 * from either of two entry types the list may hold. A recycled row reuses the OrderGoodsHolder
 * stored in its tag, so child lookups run only on inflate. Both branches fill the same four texts;
 * only the image address leaves the branch, and the placeholder and ImageLoader call after it
 * serve both types alike.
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
import com.eltalin.momo.model.entry.GoodOrderListResult;
import com.eltalin.momo.model.entry.OrderDetailResult;

import java.util.List;

/**
 * 订单中的商品: picture, name, chosen attributes, price and count. Order lists hand it the goods of
 * one order, the order detail screen the goods of its order.
 */
public class OrderGoodsAdapter extends BaseAdapter {
	private List<?> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public OrderGoodsAdapter(Context context, List<?> goods) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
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
		OrderGoodsHolder holder;
		if (convertView == null) {
			holder = new OrderGoodsHolder();
			convertView = inflater.inflate(R.layout.list_order_goods_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.order_goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.order_goods_name);
			holder.attr = (TextView) convertView.findViewById(R.id.order_goods_attr);
			holder.price = (TextView) convertView.findViewById(R.id.order_goods_price);
			holder.number = (TextView) convertView.findViewById(R.id.order_goods_number);
			convertView.setTag(holder);
		} else {
			// The tag is taken to be an OrderGoodsHolder, which holds as long as only rows
			// inflated here come back as convertView.
			holder = (OrderGoodsHolder) convertView.getTag();
		}
		Object item = goods.get(position);
		String image;
		if (item instanceof GoodOrderListResult.GoodsOrder.Goods) {
			GoodOrderListResult.GoodsOrder.Goods data = (GoodOrderListResult.GoodsOrder.Goods) item;
			holder.name.setText(data.getGoodsName());
			holder.attr.setText(data.getGoodsAttr());
			// E.g. price "99.00" and number 3 show as "¥99.00" and "x3".
			holder.price.setText("¥" + data.getGoodsPrice());
			holder.number.setText("x" + data.getGoodsNumber());
			image = data.getGoodsImg();
		} else {
			// Any item that is not an order-list good is cast to an order-detail good; other types
			// throw ClassCastException.
			OrderDetailResult.Goods data = (OrderDetailResult.Goods) item;
			holder.name.setText(data.getGoodsName());
			holder.attr.setText(data.getGoodsAttr());
			holder.price.setText("¥" + data.getGoodsPrice());
			holder.number.setText("x" + data.getGoodsNumber());
			image = data.getGoodsImg();
		}
		// Reset first so a recycled row drops the picture of the good it showed before.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, image, parent);
		return convertView;
	}

	private static class OrderGoodsHolder {
		ImageView image;
		TextView name;
		TextView attr;
		TextView price;
		TextView number;
	}
}
