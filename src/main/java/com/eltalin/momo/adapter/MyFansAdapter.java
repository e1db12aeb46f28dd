/*
 * Shows a list of fans with an avatar, a name, a signature, an age and a check icon, and lets the
 * user select up to ten of them. Tapping a row goes through MyFansItemClickListener to
 * toggleSelection, which flips the fan's selected flag and updates the check icon. It keeps the
 * running count in selectedCount and then tells the OnSelectionChangedListener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MyFansResult.WeiboInfo;
import com.eltalin.momo.util.ToastUtil;

import java.util.List;

public class MyFansAdapter extends BaseAdapter {

	private List<WeiboInfo> fans;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ListView listView;//用于ImageLoader加载网络图片
	/**
	 * This count starts at 0 and changes only in toggleSelection, where it limits new selections
	 * to 10.
	 */
	private int selectedCount=0;
	public MyFansAdapter(Context context, List<WeiboInfo> fans,ListView listView) {
		inflater = LayoutInflater.from(context);
		this.fans = fans;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// Requires a non-null fans list.
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return getFan(position);
	}

	public WeiboInfo getFan(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyFansViewHolder holder = null;
		if (convertView == null) {
			holder = new MyFansViewHolder();
			convertView = inflater.inflate(R.layout.item_postcarder, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.postcarder_head_icon);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.postcarder_nickname);
			holder.descriptView = (TextView) convertView
					.findViewById(R.id.postcarder_descript);
			holder.ageView = (TextView) convertView
					.findViewById(R.id.postcarder_age);
			holder.chooseIconView = (ImageView) convertView
					.findViewById(R.id.postcarder_choose);
			convertView.setTag(holder);
		}else {
			holder = (MyFansViewHolder)convertView.getTag();
		}
		WeiboInfo fan = getFan(position);
		if(fan != null) {
			holder.avatarView.setImageResource(R.drawable.default_head);
			imageLoader.display(holder.avatarView, fan.getAvatar(),listView);
			holder.nicknameView.setText(fan.getUserName());
		}

		// A null or empty signature shows the placeholder "暂无个性签名".
		if (fan.getSuggest() != null && !fan.getSuggest().isEmpty()) {
			holder.descriptView.setText(fan.getSuggest());
		} else {
			holder.descriptView.setText("暂无个性签名");
		}
		holder.ageView.setText(String.valueOf(fan.getAge()));
		// 设置性别
		int stars = fan.getStars();
		int sex=fan.getGender();
		
		// Gender 1 gets the male background; every other value gets the female one.
		if (sex==1) {
			
			holder.ageView.setBackgroundResource(R.drawable.community_reply_list_man24_24);
		}else {
			
			holder.ageView.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
		}
		
		//设置情况打相应的钩
		holder.chooseIconView.setImageResource(fan.isSelected()?R.drawable.community_vote_choose : R.drawable.community_vote_not_to_choose);
		//后期根据tag查找带处理的view
		holder.chooseIconView.setTag("choose_icon");
		//监听item点击事件
		convertView.setOnClickListener(new MyFansItemClickListener(this, fan));

		return convertView;
	}
	
	//单击事件，切换选作
	final void toggleSelection(WeiboInfo fan, View view) {
		// Deselecting always succeeds and lowers the count. Selecting stops with a toast once 10
		// are chosen, leaving the fan, the icon and the count unchanged. With 10 selected, tapping
		// an eleventh fan only shows the toast, while tapping a chosen one drops the count to 9.
		boolean isSelected = fan.isSelected();
		if (isSelected) {
			//cancel
			selectedCount--;
		} else if (selectedCount>=10){
			ToastUtil.showToast("最多只能选择10个");
			return;
		} else {
			selectedCount++;
		}
		// The view passed in is the clicked row, so the lookup finds that row's icon through the
		// tag set in getView.
		ImageView choose_icon = (ImageView)view.findViewWithTag("choose_icon");
		choose_icon.setImageResource(isSelected? R.drawable.community_vote_not_to_choose : R.drawable.community_vote_choose);
		fan.setSelected(!isSelected);
		// The listener is told only after the model and the icon agree, and not on the capped
		// path, which returns earlier.
		if(listener != null){
			listener.onSelectionChanged();
		}
	}

	private OnSelectionChangedListener listener;
	
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		this.listener = listener;
	}
	
	public interface OnSelectionChangedListener{
		void onSelectionChanged();
	}
	
	private static class MyFansViewHolder {
		private ImageView avatarView;
		private TextView nicknameView;
		private TextView ageView;
		private TextView descriptView;
		private ImageView chooseIconView;
	}
}
