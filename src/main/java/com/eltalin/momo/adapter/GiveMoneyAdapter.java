/*
 * Fills a list of money-gift entries with the giver's avatar, name and the amount prefixed by a
 * plus sign. Row views are inflated once and their children cached in a holder stored as the tag.
 * The parent view passed to the constructor is handed to the image loader with every avatar
 * request.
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
import com.eltalin.momo.model.entry.GiveMonyListResult.GiveMoney;

import java.util.List;

public class GiveMoneyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<GiveMoney> gifts;
	private ViewGroup parentView;
	
	public GiveMoneyAdapter(Context context, List<GiveMoney> gifts,ViewGroup parentView) {
		this.inflater = LayoutInflater.from(context);
		this.gifts = gifts;
		// Used only as the extra argument to the image loader's display call.
		this.parentView = parentView;
	}
	@Override
	public int getCount() {
		// Null gifts mean zero rows, so getItem and getView are then never called.
		return gifts == null ? 0 : gifts.size();
	}
	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private static class GiveMoneyViewHolder{
		private ImageView headImage;
		private TextView nameView;
		private TextView moneyView;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiveMoneyViewHolder holder = null;
		if(convertView == null){
			holder = new GiveMoneyViewHolder();
			convertView = inflater.inflate(R.layout.list_tip_history_item, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.tip_history_item_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tip_history_item_name);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tip_history_item_money);
			convertView.setTag(holder);
		}else{
			holder = (GiveMoneyViewHolder) convertView.getTag();
		}
		// Entries must be non-null: the getters below are called on it directly.
		GiveMoney gift = gifts.get(position);
		this.imageLoader.display(holder.headImage, gift.getAvatar(),
				this.parentView);
		holder.nameView.setText(gift.getUserName());
		// Concatenation builds the label, e.g. a number of 20 shows as "+20".
		holder.moneyView.setText("+"+gift.getNumber());
		return convertView;
	}
}
