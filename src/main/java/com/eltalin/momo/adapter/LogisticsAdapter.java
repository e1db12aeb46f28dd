/*
 * Shows shipment tracking entries as a timeline of text and time rows. Each row has a connecting
 * line and a circle marker. The first position gets the colored line and the highlighted circle,
 * and every later position gets a gray circle. Views are found once per inflated row and kept in a
 * holder stored as the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.LogisticsInformationResult.LogisticsInformation;

import java.util.List;

/**
 * 物流适配器
 *
 */
public class LogisticsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LogisticsInformation> entries;


	public LogisticsAdapter(Context context, List<LogisticsInformation> entries) {
		inflater = LayoutInflater.from(context);
		this.entries = entries;
	}


	@Override
	public int getCount() {
		// A null list yields no rows. getItem and getView index the list with no check.
		return entries == null ? 0 : entries.size();
	}


	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsViewHolder holder = null;
		if (convertView == null) {
			holder = new LogisticsViewHolder();
			convertView = inflater.inflate(R.layout.logistics_info_define_layout, null);
			holder.content = (TextView) convertView.findViewById(R.id.logistics_content);
			holder.time = (TextView) convertView.findViewById(R.id.logistics_time);
			holder.line = convertView.findViewById(R.id.head_viewline);
			holder.circle = (ImageView) convertView.findViewById(R.id.logistic_circle_img);
			convertView.setTag(holder);
		} else {
			holder = (LogisticsViewHolder) convertView.getTag();
		}

		final LogisticsInformation entry = entries.get(position);
		holder.content.setText(entry.getContext());
		holder.time.setText(entry.getTime());
		// Only position 0 changes the line's background color and uses the highlighted circle.
		// Other rows make the line visible and use the gray circle image.
		if (position == 0) {
			holder.line.setBackgroundResource(R.color.color_global_8);
			holder.circle.setImageResource(R.drawable.logistics_circle_shape);
		} else {
			holder.line.setVisibility(View.VISIBLE);
			holder.circle.setImageResource(R.drawable.logistic_circle_gray_shape);
		}
		return convertView;
	}

	/**
	 * Caches the four views of a row so a recycled row is rebound without further lookups.
	 */
	class LogisticsViewHolder {
		private TextView content;
		private TextView time;
		private View line;
		private ImageView circle;
	}

}
