/*
 * Shows the emoji images from EmojiResources.getEmojiIds as grid cells; the array fetched once at
 * construction fixes the cell count.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.EmojiResources;

public class EmojiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int[] emojiIds;

	public EmojiAdapter(Context con) {
		this.inflater = LayoutInflater.from(con);
		this.emojiIds = EmojiResources.getEmojiIds();
	}

	@Override
	public int getCount() {
		return emojiIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id boxed as an Integer.
		return emojiIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept: the ImageView is looked up on every bind and gets the id at the same
		// index, e.g. position 0 shows emojiIds[0].
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_emoji_item, null);
		}
		ImageView imageview = (ImageView) convertView.findViewById(R.id.emoji);
		imageview.setImageResource(emojiIds[position]);
		return convertView;
	}

}
