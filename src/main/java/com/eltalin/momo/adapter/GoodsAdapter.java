/*
 * Fills a grid with one cell per good, taking name, price and picture from whichever of two entry
 * types the list holds. Cells are recycled: a GoodsHolder kept in the view tag saves the three
 * child lookups after the first inflate. Each bind sets the placeholder drawable first, then hands
 * the remote image address and the parent view to the shared ImageLoader.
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
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.SearchResult;

import java.util.List;

/**
 * 商品宫格: picture, name and price of each good. The mall home page hands it search results, the
 * goods list and recommendation screens hand it goods-list entries.
 */
public class GoodsAdapter extends BaseAdapter {
	private List<?> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public GoodsAdapter(Context context, List<?> goods) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the good.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder;
		if (convertView == null) {
			holder = new GoodsHolder();
			convertView = inflater.inflate(R.layout.grid_goods_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.goods_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.goods_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_item_price);
			convertView.setTag(holder);
		} else {
			holder = (GoodsHolder) convertView.getTag();
		}
		String name;
		String price;
		String image;
		Object item = goods.get(position);
		if (item instanceof SearchResult.SearchData) {
			SearchResult.SearchData data = (SearchResult.SearchData) item;
			name = data.getGoodsName();
			price = data.getShopPrice();
			image = data.getGoodsImg();
		} else {
			// Anything that is not a search entry is cast to a goods-list entry, so a list holding
			// a third type throws ClassCastException here.
			GoodsListResult.Goods data = (GoodsListResult.Goods) item;
			name = data.getGoodName();
			price = data.getShopPrice();
			image = data.getGoodImg();
		}
		holder.name.setText(name);
		// The price string gets a yuan sign in front, e.g. "12.50" shows as "¥12.50".
		holder.price.setText("¥" + price);
		// Reset before loading so a recycled cell does not keep showing the previous good's
		// picture.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, image, parent);
		return convertView;
	}

	private static class GoodsHolder {
		ImageView image;
		TextView name;
		TextView price;
	}
}
