/*
 * Shows a list of provinces or municipalities as single text rows, each showing the region name.
 * Rows are recycled through a holder kept in the view's tag, and a null list shows as empty.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.entry.Province;

import java.util.List;

/**
 * 省/直辖市的适配器
 * 
 */
public class ProvinceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Province> provinces;

	public ProvinceAdapter(Context context, List<Province> datas) {
		inflater = LayoutInflater.from(context);
		this.provinces = datas;
	}

	@Override
	public int getCount() {
		return provinces == null ? 0 : provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceHolder provinceHolder;
		// Inflation and view lookup happen only for a new row; a recycled row reuses its cached
		// TextView.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_choose_provice_city_area_item, null);
			provinceHolder = new ProvinceHolder();

			provinceHolder.nameText = (TextView) convertView
					.findViewById(R.id.province_item_name);

			convertView.setTag(provinceHolder);
		} else {
			provinceHolder = (ProvinceHolder) convertView.getTag();
		}
		// The position indexes the list directly; getCount keeps it within the list's size.
		Province data = provinces.get(position);
		provinceHolder.nameText.setText(data.getRegion_name());

		return convertView;
	}

	/**
	 * Holds the one name TextView so rebinding does not search the view tree again.
	 */
	private static class ProvinceHolder {
		private TextView nameText;
	}

}
