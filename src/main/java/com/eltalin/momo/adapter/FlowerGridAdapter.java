/*
 * Supplies a grid with a fixed list of eight flower options, each shown as a flower count beside a
 * ucoin count. getView inflates the item layout only when no recycled view is passed in, fills
 * both number labels from the option at that position, and tags the row view with the flower count
 * as a string so a click handler can read the chosen amount from the view alone.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;

public class FlowerGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	/**
	 * Fixed catalogue in which each entry has equal counts, so both labels show the same number,
	 * e.g. position 4 shows 99 and 99.
	 */
	private FlowerOption[] flowerOptions = new FlowerOption[]{
		new FlowerOption(1, 1),	
		new FlowerOption(10, 10),
		new FlowerOption(30, 30),
		new FlowerOption(50, 50),
		new FlowerOption(99, 99),
		new FlowerOption(300, 300),
		new FlowerOption(666, 666),
		new FlowerOption(999, 999)
	};
	
	public FlowerGridAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return flowerOptions.length;
	}

	@Override
	public Object getItem(int position) {
		return flowerOptions[position];
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id because the array never changes order or size.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_flower_grid_item, null);
		}
		TextView flowerText = (TextView) convertView.findViewById(R.id.chat_flower_number);
		TextView ucoinText = (TextView) convertView.findViewById(R.id.chat_ucoin_number);
		FlowerOption option = flowerOptions[position];
		flowerText.setText(option.getFlowerCount() + "");
		ucoinText.setText(String.valueOf(option.getUcoinCount()));
		// The tag is a String, e.g. "300" for position 5, so code reading it gets text to parse,
		// not an Integer.
		convertView.setTag(String.valueOf(option.getFlowerCount()));
		return convertView;
	}
	
	//花朵占位实体类
	private class FlowerOption {
		
		int flowerCount;
		
		int ucoinCount;

		public FlowerOption(int flowerCount, int ucoinCount) {
			this.flowerCount = flowerCount;
			this.ucoinCount = ucoinCount;
		}

		public int getFlowerCount() {
			return flowerCount;
		}

		public int getUcoinCount() {
			return ucoinCount;
		}
		
	}
	
}
