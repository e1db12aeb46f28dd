/*
 * Binds each show's user name, text and picture into an inflated row, and turns a tap on a row
 * into a call carrying that show's goods id. The row is both the click target and the holder of
 * its current show. The click handler is attached once, on inflation, and each bind re-tags the
 * row, so a reused row reports the item it now displays.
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
import com.eltalin.momo.model.entry.BoboShowResult.BoboShow;

import java.util.List;

/**
 * 晒单: who shows what, with the picture; tapping a show hands its goods id to the listener.
 */
public class BoboShowAdapter extends BaseAdapter implements View.OnClickListener {
	private List<BoboShow> shows;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ShowClick listener;

	public BoboShowAdapter(Context context, List<BoboShow> shows) {
		this.inflater = LayoutInflater.from(context);
		this.shows = shows;
	}

	@Override
	public int getCount() {
		return shows == null ? 0 : shows.size();
	}

	@Override
	public Object getItem(int position) {
		return shows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_boboshow_item, null);
			// One shared handler serves every row and learns which show was tapped from the tag
			// set below.
			convertView.setOnClickListener(this);
		}
		BoboShow show = shows.get(position);
		((TextView) convertView.findViewById(R.id.boboshow_item_name)).setText(show.getUserName());
		((TextView) convertView.findViewById(R.id.boboshow_item_content)).setText(show.getContent());
		ImageView image = (ImageView) convertView.findViewById(R.id.boboshow_item_image);
		image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(image, show.getImage(), parent);
		// The row is re-tagged on every bind, not only on inflation, because a recycled row moves
		// to a different show.
		convertView.setTag(show);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, taps are ignored.
		if (listener != null) {
			listener.onClickShow(((BoboShow) v.getTag()).getGoodsId());
		}
	}

	public void setListener(ShowClick listener) {
		this.listener = listener;
	}

	public interface ShowClick {
		void onClickShow(int id);
	}
}
