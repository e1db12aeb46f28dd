/*
 * Shows a plain list of region names, one TextView per row, from the District list passed to the
 * constructor. getView inflates a row only when no view is recycled, and keeps the looked-up
 * TextView in a holder stored as the view's tag. getCount returns 0 for a null list.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.entry.District;

import java.util.List;

/**
 * 省市区适配器
 * 
 */
public class DistrictAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<District> districts;


	public DistrictAdapter(Context context, List<District> districts) {
		inflater = LayoutInflater.from(context);
		this.districts = districts;
	}


	@Override
	public int getCount() {
		return districts == null ? 0 : districts.size();
	}


	@Override
	public Object getItem(int position) {
		return districts.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistrictViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_choose_provice_city_area_item, null);
			holder = new DistrictViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.province_item_name);
			convertView.setTag(holder);
		} else {
			holder = (DistrictViewHolder) convertView.getTag();
		}

		// The list is indexed directly. Only getCount guards against null.
		final District district = districts.get(position);
		holder.nameView.setText(district.getRegion_name());

		return convertView;
	}

	private static class DistrictViewHolder {
		private TextView nameView;
	}

}
