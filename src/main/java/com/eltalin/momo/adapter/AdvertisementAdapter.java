/*
 * Each row is a single image. Its picture is reset to a placeholder, then the loader is asked to
 * show the advertisement's image URL, with the list view passed along. ActiveAdapter reuses this
 * binding unchanged.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.AdvertisementResult.Advertisement;

import java.util.List;

/**
 * 商城首页广告: one full-width picture per advertisement.
 */
public class AdvertisementAdapter extends BaseAdapter {
	private List<Advertisement> advertisements;
	private LayoutInflater inflater;
	/**
	 * Shared instance from getInstance.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ListView listView;

	public AdvertisementAdapter(Context context, List<Advertisement> advertisements, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.advertisements = advertisements;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return advertisements == null ? 0 : advertisements.size();
	}

	@Override
	public Object getItem(int position) {
		return advertisements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no view holder, so the image view is looked up again on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_advertisement_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.advertisement_item_image);
		// Resetting first means a recycled row does not show the previous row's picture while the
		// new one loads.
		image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(image, advertisements.get(position).getAdImg(), listView);
		return convertView;
	}
}
