/*
 * Shows keyword search results for goods. Each row has a thumbnail, a name, a brief description, a
 * shop price, and a market price drawn with a strikethrough. Rows are recycled through a holder in
 * the view's tag. Thumbnails load through the shared ImageLoader, which is also given the list
 * view.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.SearchKeyWordResult;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Passed with each thumbnail load to ImageLoader.display.
	 */
	private ListView listView;
	private List<SearchKeyWordResult.SearchResult> items;

	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public SearchResultAdapter(Context context, List<SearchKeyWordResult.SearchResult> items,
			ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}

	/**
	 * A typed accessor behind getItem; getView reads the list directly with the same index.
	 */
	public SearchKeyWordResult.SearchResult getResult(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultHolder searchResultHolder;
		if (convertView == null) {
			searchResultHolder = new SearchResultHolder();

			convertView = inflater.inflate(R.layout.malllist_item, null);
			searchResultHolder.image = (ImageView) convertView
					.findViewById(R.id.commodityImage);
			searchResultHolder.name = (TextView) convertView
					.findViewById(R.id.commodityName);
			searchResultHolder.desc = (TextView) convertView
					.findViewById(R.id.commodityDesc);
			searchResultHolder.vipPrice = (TextView) convertView
					.findViewById(R.id.vipPrice);
			searchResultHolder.normalPrice = (TextView) convertView
					.findViewById(R.id.normalPrice);
			// 加删除线
			searchResultHolder.normalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			convertView.setTag(searchResultHolder);
		} else {
			searchResultHolder = (SearchResultHolder) convertView.getTag();
		}
		// Each bind overwrites the image and every text field, so no stale content survives
		// recycling.
		SearchKeyWordResult.SearchResult result = items.get(position);
		imageLoader.display(searchResultHolder.image, result.getImg_thumb(),
				listView);
		searchResultHolder.name.setText(result.getName());
		searchResultHolder.desc.setText(result.getBrief());
		// Both prices get a "¥" prefix; for example, a shop value of 99 shows as "¥99".
		searchResultHolder.vipPrice.setText("¥" + result.getShop());
		searchResultHolder.normalPrice.setText("¥" + result.getMarket());
		return convertView;
	}

	/**
	 * Caches the five child views of a result row.
	 */
	private static class SearchResultHolder {
		private ImageView image;
		private TextView name;
		private TextView desc;
		private TextView vipPrice;
		private TextView normalPrice;
	}

}
