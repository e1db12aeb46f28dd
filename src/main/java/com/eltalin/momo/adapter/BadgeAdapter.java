/*
 * Binds a list of badge entries to rows of R.layout.item_badge, where each row is either a section
 * title or a badge detail with icon and text. getView recycles rows through a BadgeHolder kept in
 * the view's tag and picks the row form from the entry's content string. getCount, getItem and
 * getBadgeAt all read the same list given at construction.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.BadgeResult.BadgeData.Sex;

import java.util.List;

public class BadgeAdapter extends BaseAdapter{
	
	private List<Sex> badges;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;

	public BadgeAdapter(Context con,List<Sex> badges){
		this.inflater = LayoutInflater.from(con);
		this.badges = badges;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested from it.
		return badges==null?0:badges.size();
	}

	@Override
	public Object getItem(int position) {
		return getBadgeAt(position);
	}
	
	public Sex getBadgeAt(int position){
		return badges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BadgeHolder holder;
		if(convertView==null){
			holder = new BadgeHolder();
			convertView = inflater.inflate(R.layout.item_badge, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.item_badge_icon);
			holder.contentText = (TextView)convertView.findViewById(R.id.item_badge_content);
			holder.titleText = (TextView)convertView.findViewById(R.id.item_badge_title);
			holder.detailPart = (RelativeLayout)convertView.findViewById(R.id.item_badge_detail);
			holder.titlePart = (LinearLayout)convertView.findViewById(R.id.item_badge_title_part);
			convertView.setTag(holder);
		}
		else{
			holder = (BadgeHolder)convertView.getTag();
		}
		Sex data = getBadgeAt(position);
		if(data!=null){
			// 这两项作为分组标题显示
			if("声优成就".equals(data.getContent())||"大众成就".equals(data.getContent())){
				// Both visibilities are set in each branch because a recycled row may arrive in
				// the other form.
				holder.titlePart.setVisibility(View.VISIBLE);
				holder.detailPart.setVisibility(View.GONE);
				holder.titleText.setText(data.getContent());
			}
			else{
				holder.titlePart.setVisibility(View.GONE);
				holder.detailPart.setVisibility(View.VISIBLE);
				holder.contentText.setText(data.getContent());
				imageLoader.display(holder.icon, data.getPic());
			}
		}
		return convertView;
	}
	
	/**
	 * Holds a row's child views so they are looked up once per inflated row, not on each bind.
	 */
	static class BadgeHolder{
		ImageView icon;
		TextView contentText,titleText;
		RelativeLayout detailPart;
		LinearLayout titlePart;
	}
}
