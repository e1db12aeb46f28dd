package com.eltalin.momo.adapter;

import android.content.Context;
import android.widget.ListView;

import com.eltalin.momo.model.entry.AdvertisementResult.Advertisement;

import java.util.List;

/**
 * 品牌活动: brand advertisements, shown like the other mall advertisements.
 */
public class ActiveAdapter extends AdvertisementAdapter {

	/**
	 * Adds nothing to AdvertisementAdapter; the list view is passed on for image loading.
	 */
	public ActiveAdapter(Context context, List<Advertisement> advertisements, ListView listView) {
		super(context, advertisements, listView);
	}
}
