/*
 * Feeds a looping picture flow. Whenever there is at least one banner, the count is effectively
 * endless, and each position maps back onto the banner list by the remainder of its division by
 * the list size.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.Banner;

import java.util.List;

/**
 * 轮播图: the pictures repeat endlessly, so the flow can be swiped both ways from a position far
 * from 0; position p shows picture p modulo the picture count.
 */
public class BannerAdapter extends BaseAdapter {
	private Context context;
	private List<Banner> banners;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public BannerAdapter(Context context, List<Banner> banners) {
		this.context = context;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// An empty or null list gives 0, so the remainder below is never taken by a zero size.
		return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The placeholder goes on first, so a reused view does not keep showing the previous
		// banner while the new picture loads. For example, with three banners, position 7 shows
		// banners.get(1).
		image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(image, banners.get(position % banners.size()).getImgUrl(), parent);
		return image;
	}
}
