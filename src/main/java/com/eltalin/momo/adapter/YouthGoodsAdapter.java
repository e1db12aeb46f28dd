/*
 * Fills a grid of goods, with one cell per item showing an image, the goods name, a price with a
 * "¥" prefix, and the sales count. Cells are recycled through a holder in the view's tag. Images
 * load through the shared ImageLoader, which is also given the grid view.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.SearchResult;

import java.util.List;

public class YouthGoodsAdapter extends BaseAdapter {
	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private LayoutInflater inflater;
	/**
	 * Passed with each image load to ImageLoader.display.
	 */
	private GridView gridView;
	private List<SearchResult.SearchData> items;

	public YouthGoodsAdapter(Context context, List<SearchResult.SearchData> items,
			GridView gridView) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getData(position);
	}

	/**
	 * A typed accessor used by getItem; getView indexes the list directly.
	 */
	public SearchResult.SearchData getData(int position) {
		return items.get(position);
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
			convertView = inflater.inflate(R.layout.search_result_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.youth_image);
			holder.brand = (TextView) convertView
					.findViewById(R.id.youth_good_brand);
			holder.price = (TextView) convertView
					.findViewById(R.id.youth_good_price);
			holder.saleCount = (TextView) convertView
					.findViewById(R.id.youth_good_sale_count);
			convertView.setTag(holder);
		} else {
			holder = (YouthGoodsHolder) convertView.getTag();
		}
		SearchResult.SearchData data = items.get(position);
		// A null entry skips all binding, so a recycled cell keeps the previous item's text and
		// image.
		if (data != null) {
			holder.brand.setText(data.getGoodsName());
			holder.price.setText("¥" + data.getShopPrice());
			// String.valueOf turns the count into text before display; for example, 120 shows as
			// "120".
			holder.saleCount.setText(String.valueOf(data.getSalesNumber()));
			// A placeholder is shown first, so a recycled cell does not show the previous goods
			// image while the new one loads.
			holder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.image, data.getGoodsImg(), gridView);
		}
		return convertView;
	}

	/**
	 * Caches the cell's image and three text views for reuse.
	 */
	private static class YouthGoodsHolder {
		private ImageView image;
		private TextView brand;
		private TextView price;
		private TextView saleCount;
	}
}
