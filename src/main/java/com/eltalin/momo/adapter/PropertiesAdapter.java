/*
 * Binds each property of a good to a list_properties_item row, writing its name and value into two
 * separate text views. Rows are recycled, but both views are looked up again on each bind, as no
 * holder is kept.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Properties;

import java.util.List;

/**
 * 商品参数: one "name: value" row per property of the good.
 */
public class PropertiesAdapter extends BaseAdapter {
	private List<Properties> properties;
	private LayoutInflater inflater;

	public PropertiesAdapter(Context context, List<Properties> properties) {
		this.inflater = LayoutInflater.from(context);
		this.properties = properties;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return properties == null ? 0 : properties.size();
	}

	@Override
	public Object getItem(int position) {
		return properties.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when properties are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_properties_item, null);
		}
		Properties property = properties.get(position);
		((TextView) convertView.findViewById(R.id.properties_item_name)).setText(property.getName());
		((TextView) convertView.findViewById(R.id.properties_item_value)).setText(property.getValue());
		return convertView;
	}
}
