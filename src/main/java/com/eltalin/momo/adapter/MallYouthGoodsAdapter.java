/*
 * Fills a grid of goods from a list, each cell from R.layout.item_youth showing image, name, price
 * and sales count. getView recycles cells through a YouthGoodsHolder tag, reads entries through
 * getGoodAt, and hands the GridView given at construction to each image load.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.SubjectGoodResult.SubjectGood;

import java.util.List;

public class MallYouthGoodsAdapter extends BaseAdapter {
	private List<SubjectGood> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private GridView gridView;

	public MallYouthGoodsAdapter(Context con,
			List<SubjectGood> goods,GridView grid) {
		this.inflater = LayoutInflater.from(con);
		this.goods = goods;
		this.gridView=grid;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells, so no cell is requested.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodAt(position);
	}

	/**
	 * Indexes the list directly, so callers stay within getCount.
	 */
	public SubjectGood getGoodAt(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YouthGoodsHolder holder;
		if (convertView == null) {
			holder = new YouthGoodsHolder();
			convertView = inflater.inflate(R.layout.item_youth, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.youth_image);
			holder.brandText = (TextView) convertView
					.findViewById(R.id.youth_good_brand);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.youth_good_price);
			holder.saleCountText = (TextView) convertView
					.findViewById(R.id.youth_good_sale_count);
			convertView.setTag(holder);
		} else {
			holder = (YouthGoodsHolder) convertView.getTag();
		}

		SubjectGood data = getGoodAt(position);
		if (data != null) {
			holder.brandText.setText(data.getGoodsName());
			// The price is shown as the bare value with no currency sign, unlike the brand grid
			// that shares this layout.
			holder.priceText.setText(String.valueOf(data.getShopPrice()));
			holder.saleCountText.setText(String.valueOf(data.getSalesNumber()));
			// Placeholder first so a reused cell does not show another item's picture; with an empty
			// image URL it stays, as no load is made.
			holder.image.setImageResource(R.drawable.default_bg_220_220);
			// TextUtils.isEmpty covers both null and empty URLs, so neither triggers a load.
			if (!TextUtils.isEmpty(data.getGoodsImg())) {
				imageLoader.display(holder.image, data.getGoodsImg(), gridView);
			}
		}
		return convertView;
	}

	/**
	 * Caches the four child views of a cell so lookups happen only when it is inflated.
	 */
	private static class YouthGoodsHolder {
		ImageView image;
		TextView brandText;
		TextView priceText;
		TextView saleCountText;
	}
}
