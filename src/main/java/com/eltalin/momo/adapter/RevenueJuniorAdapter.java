/*
 * Shows the downline members on the revenue page. Each row has an avatar, a username, and the
 * profit that member brought in, in U coins. Rows are recycled through a holder in the view's tag.
 * The view group passed to the constructor, not getView's parent argument, is handed to the image
 * loader.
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
import com.eltalin.momo.model.entry.RevenueJuniorResult;

import java.util.List;

/**
 * 收益页面，下级的适配器
 * 
 */

public class RevenueJuniorAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<RevenueJuniorResult.RevenueJunior> juniors;
	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Stored from the constructor. getView's parameter of the same name hides it, which is why the
	 * image load uses this.parent.
	 */
	private ViewGroup parent;

	public RevenueJuniorAdapter(Context context, List<RevenueJuniorResult.RevenueJunior> datas,
			ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		this.juniors = datas;
		this.parent = parent;
	}

	@Override
	public int getCount() {
		return juniors == null ? 0 : juniors.size();
	}

	@Override
	public Object getItem(int position) {
		return juniors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RevenueJuniorHolder juniorHolder;
		if (convertView == null) {
			juniorHolder = new RevenueJuniorHolder();

			convertView = inflater.inflate(R.layout.item_revenue_junior, null);
			juniorHolder.icon = (ImageView) convertView
					.findViewById(R.id.item_revenue_junior_icon);
			juniorHolder.name = (TextView) convertView
					.findViewById(R.id.item_revenue_junior_name);
			juniorHolder.profit = (TextView) convertView
					.findViewById(R.id.item_revenue_junior_profit);
			juniorHolder.person = (TextView) convertView
					.findViewById(R.id.item_revenue_junior_person);

			convertView.setTag(juniorHolder);
		} else {
			juniorHolder = (RevenueJuniorHolder) convertView.getTag();
		}
		RevenueJuniorResult.RevenueJunior junior = juniors.get(position);
		// A resource id of 0 clears the image left by a recycled row before the new avatar loads.
		juniorHolder.icon.setImageResource(0);
		imageLoader.display(juniorHolder.icon, junior.getAvatar(), this.parent);
		juniorHolder.name.setText(junior.getUsername());
		// The profit is wrapped in fixed text. For example, a profitU of 12 yields "为我带来的收益：12U币".
		juniorHolder.profit.setText("为我带来的收益："+junior.getProfitU()+"U币");
		return convertView;
	}

	/**
	 * Caches the row's views so a rebind only sets the values.
	 */
	static class RevenueJuniorHolder {
		private ImageView icon;
		private TextView name;
		private TextView profit;
		private TextView person;
	}
}
