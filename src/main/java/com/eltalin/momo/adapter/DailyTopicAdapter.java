/*
 * Lists daily topics as cover images with a #name# title. The status field picks one of three
 * layouts: status 0 shows only the upcoming title on a shorter cover, status 2 shows time,
 * participant count and an end tag in the highlight color, and any other status shows time and
 * count in the normal color. Colors and both cover heights are resolved once in the constructor.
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
import com.eltalin.momo.model.entry.AllTopicListDataResult.AllTopicListData;
import com.eltalin.momo.util.DisplayUtil;

import java.util.List;

/**
 * 每日话题适配器
 * 
 */
public class DailyTopicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<AllTopicListData> topics;

	/**
	 * 150dp in pixels. This is the cover height for every status other than 0.
	 */
	private int expandedHeight;
	/**
	 * 125dp in pixels, used for status 0 rows.
	 */
	private int collapsedHeight;
	private int highlightTextColor;
	private int normalTextColor;


	public DailyTopicAdapter(Context context, List<AllTopicListData> topics) {
		inflater = LayoutInflater.from(context);
		this.topics = topics;

		normalTextColor = context.getResources().getColor(R.color.color_global_26);
		highlightTextColor = context.getResources().getColor(R.color.color_global_4);
		expandedHeight = DisplayUtil.dpToPx(150.0F);
		collapsedHeight = DisplayUtil.dpToPx(125.0F);
	}


	@Override
	public int getCount() {
		// A null list yields zero rows. getItem and getView still index the list directly.
		return topics == null ? 0 : topics.size();
	}


	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DailyTopicViewHolder holder = null;
		if (convertView == null) {
			holder = new DailyTopicViewHolder();
			convertView = inflater.inflate(R.layout.item_dailytopic, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.topic_list_bg_image);
			holder.tomorrowTitle = (TextView) convertView.findViewById(R.id.topic_list_tomorrow_title);
			holder.time = (TextView) convertView.findViewById(R.id.topic_list_time);
			holder.takeIn = (TextView) convertView.findViewById(R.id.topic_list_takein);
			holder.title = (TextView) convertView.findViewById(R.id.topic_list_common_title);
			holder.endTag = convertView.findViewById(R.id.topic_list_end_tag);
			convertView.setTag(holder);
		} else {
			holder = (DailyTopicViewHolder) convertView.getTag();
		}

		final AllTopicListData data = topics.get(position);
		// This loader call passes no list view, unlike the post adapter.
		this.imageLoader.display(holder.cover, data.getIcon());
		holder.time.setText(data.getStarttime());
		holder.takeIn.setText("已有" + data.getHardness() + "人参与");
		holder.title.setText("#" + data.getName() + "#");
		// The cover's existing LayoutParams are changed in place and set back below, so the new
		// height is applied to a recycled row as well.
		final ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
		// Status 0 hides the time, count and end tag and uses the 125dp height.
		if (data.getStatus() == 0) {
			holder.tomorrowTitle.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.GONE);
			holder.takeIn.setVisibility(View.GONE);
			holder.endTag.setVisibility(View.GONE);
			params.height = collapsedHeight;
		} else {
			holder.tomorrowTitle.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
			holder.takeIn.setVisibility(View.VISIBLE);

			// Status 2 recolors the time and count and shows the end tag. Other statuses reset the
			// colors and hide the tag, which matters for recycled rows.
			if (data.getStatus() == 2) {
				holder.time.setTextColor(highlightTextColor);
				holder.takeIn.setTextColor(highlightTextColor);
				holder.endTag.setVisibility(View.VISIBLE);
			} else {
				holder.tomorrowTitle.setVisibility(View.GONE);
				holder.time.setTextColor(normalTextColor);
				holder.takeIn.setTextColor(normalTextColor);
				holder.endTag.setVisibility(View.GONE);
			}

			params.height = expandedHeight;
		}
		holder.cover.setLayoutParams(params);
		return convertView;
	}

	private static class DailyTopicViewHolder {
		private ImageView cover;
		private TextView time, takeIn, title, tomorrowTitle;
		private View endTag;
	}

}
