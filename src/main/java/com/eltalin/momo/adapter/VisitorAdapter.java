/*
 * Binds WeiboInfo user entries to rows showing avatar, name, signature, age with a gender badge,
 * and a follow-state button. One adapter instance is the click listener for every row's head area
 * and follow button; each bind writes the row position into both views' tags, and onClick reads it
 * back to look up the entry and forward the event to the VisitorActionListener set through
 * setListener. Whether the follow button is drawn is fixed at construction by showAttention.
 * Avatars load through the shared ImageLoader, which is also given the ListView.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MyFansResult.WeiboInfo;

import java.util.List;

public class VisitorAdapter extends BaseAdapter implements OnClickListener{
	
	/**
	 * Stays null until setListener is called; onClick then drops every click.
	 */
	private VisitorActionListener listener;
	
	private List<WeiboInfo> items;
	private LayoutInflater inflater;
	private ListView listView;
	private ImageLoader config = ImageLoader.getInstance();
	private boolean showAttention;
	
	public VisitorAdapter(Context context, List<WeiboInfo> items, ListView listView, boolean showAttention) {
		super();
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.showAttention = showAttention;
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	public WeiboInfo getInfo(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitorViewHolder holder = null;
		if (convertView == null) {
			holder = new VisitorViewHolder();
			convertView = inflater.inflate(R.layout.list_visitor_child_item, null);
			holder.head = convertView.findViewById(R.id.list_visitor_head);
			holder.descript = (TextView) convertView.findViewById(R.id.list_visitor_descript);
			holder.headImage = (ImageView) convertView.findViewById(R.id.list_visitor_head_image);
			holder.username = (TextView) convertView.findViewById(R.id.list_visitor_username);
			holder.attention = (TextView) convertView.findViewById(R.id.list_visitor_attention);
			holder.age = (TextView) convertView.findViewById(R.id.list_visitor_age);
			holder.attention.setOnClickListener(this);
			holder.head.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (VisitorViewHolder) convertView.getTag();
		}
		
		WeiboInfo info = getInfo(position);
		// Positions are written on every bind, not only on inflation, because a recycled row now
		// shows a different entry and onClick looks the entry up from these tags.
		holder.head.setTag(position);
		holder.attention.setTag(position);
		
		if (info != null) {
			// The default head goes in first so a recycled row does not show the previous user's
			// avatar while the new one loads.
			holder.headImage.setImageResource(R.drawable.default_head);
			config.display(holder.headImage, info.getAvatar(), listView);
			holder.username.setText(info.getUserName());
			//关注状态
			int isFans = info.getIsFans();
			// isFans 0 gets the focused icon and 1 the mutual-follow icon; any other value leaves
			// the button as it already is.
			if (showAttention) {
				if (isFans == 0) {
					holder.attention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.original_poster_has_been_focused_on, 0, 0); 
					holder.attention.setText("");
				}else if (isFans == 1) {
					holder.attention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.original_poster_focus_on_each_other, 0, 0); 
					holder.attention.setText("");
				}
			}else {
				holder.attention.setVisibility(TextView.GONE);
			}
		}
		
		// A null or empty signature falls back to a fixed placeholder text.
		if (info.getSuggest() != null && !info.getSuggest().isEmpty()) {
			holder.descript.setText(info.getSuggest());
		} else{
			holder.descript.setText("暂无个性签名");
		}
		
		holder.age.setText(String.valueOf(info.getAge()));
		info.getStars();
		int gender = info.getGender();
		// Gender 1 gets the man badge behind the age; every other value gets the woman badge.
		if (gender == 1) {
			holder.age.setBackgroundResource(R.drawable.community_reply_list_man24_24);
		} else {
			holder.age.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The two handled ids are the head area and follow button wired in getView; any other view
		// is ignored.
		switch (v.getId()) {
		case R.id.list_visitor_head:
			int position = (Integer) v.getTag();
			if (listener != null) {
				listener.onHeadClick(position);
			}
			break;
		case R.id.list_visitor_attention:
			position = (Integer) v.getTag();
			WeiboInfo info = items.get(position);
			int isFans = info.getIsFans();
			if (listener != null) {
				// The follow button acts as a toggle: isFans 1 asks the listener to unfollow, any
				// other value, 0 included, asks it to follow.
				if (isFans == 1) {
					listener.onUnfollow(position);
				}else{
					listener.onFollow(position);
				}
			}
			break;
		default:
			break;
		}
	}

	private static class VisitorViewHolder {
		
		//头像点击区域
		private View head;
		
		//底部描述
		private TextView descript;
		
		//头像
		private ImageView headImage;
		
		//用户名
		private TextView username;
		
		//关注与否
		private TextView attention;
		
		//年龄
		private TextView age;
		
	}
	
	public void setListener(VisitorActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Each callback receives the adapter position of the clicked row, which getInfo turns back
	 * into the entry.
	 */
	public interface VisitorActionListener{
		
		void onFollow(int position);
		
		void onUnfollow(int position);
		
		void onHeadClick(int position);
		
	}
	
}
