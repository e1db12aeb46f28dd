/*
 * Feeds a list widget with rows for recommended apps, each showing an icon, a name and a
 * description taken from one list entry. getView inflates a row only when no recycled view is
 * offered. It caches the row's child views in a holder stored as the view's tag, so later binds
 * skip the lookups. Icons are fetched through the shared image loader singleton.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.AppRecommendationResult.AppRecommendationList;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

public class AppRecommendationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<AppRecommendationList> items;

	public AppRecommendationAdapter(Context context,
			List<AppRecommendationList> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list widget never asks getItem or getView for a
		// position and the unguarded get is never reached in that case.
		return items == null ? 0 : items.size();
	}

	public AppRecommendationList getAppRecommendation(int position) {
		// Positions past the end fail inside List.get with IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getAppRecommendation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AppRecommendationViewHolder holder = null;
		if (convertView == null) {
			holder = new AppRecommendationViewHolder();
			convertView = inflater.inflate(R.layout.item_app_recommendation,
					null);
			holder.iconView = (RoundedCornerImage) convertView
					.findViewById(R.id.item_app_recommendation_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_app_recommendation_name);
			holder.descView = (TextView) convertView
					.findViewById(R.id.item_app_recommendation_desc);
			// The holder travels with the view as its tag, so a recycled convertView yields its
			// cached children without another search.
			convertView.setTag(holder);
		} else {
			holder = (AppRecommendationViewHolder) convertView.getTag();
		}

		AppRecommendationList item = getAppRecommendation(position);
		if (item != null) {
			holder.nameView.setText(item.getName());
			holder.descView.setText(item.getContent());
			imageLoader.display(holder.iconView, item.getPic());
		}

		return convertView;
	}

	private static class AppRecommendationViewHolder {
		private RoundedCornerImage iconView;
		private TextView nameView;
		private TextView descView;
	}
}
