package com.eltalin.momo.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodOrderResult.GoodOrder;

import java.util.List;

/**
 * 发表评价: per good a score and a text. The score bar and the text field of row i are tagged
 * "evalu_rating_i" and "evalu_text_i", so the screen can read them back when submitting.
 */
public class EvaluateOrderAdapter extends BaseAdapter {
	private List<GoodOrder> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds one row per position, created once and kept as long as the adapter lives. Each row's
	 * score and typed text stay in place while the list scrolls.
	 */
	private SparseArray<View> rows = new SparseArray<View>();

	public EvaluateOrderAdapter(Context context, List<GoodOrder> goods) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each good keeps its own row in rows, so the list must not also recycle rows.
	 */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list's convertView is ignored in favour of the row stored for this position, so the
		// tags and text stay tied to one good.
		convertView = rows.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_evaluate_order_item, null);
			rows.put(position, convertView);
		}
		GoodOrder order = goods.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.evaluate_order_item_image);
		((TextView) convertView.findViewById(R.id.evaluate_order_item_name)).setText(order.getGoodsName());
		// The tags are set again on every bind. Because rows are keyed by position, a row's tag
		// value never changes.
		convertView.findViewById(R.id.evaluate_order_item_rating).setTag("evalu_rating_" + position);
		EditText text = (EditText) convertView.findViewById(R.id.evaluate_order_item_text);
		text.setTag("evalu_text_" + position);
		image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(image, order.getGoodsImg(), parent);
		return convertView;
	}
}
