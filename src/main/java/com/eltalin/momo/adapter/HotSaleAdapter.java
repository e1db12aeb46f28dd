/*
 * Fills a grid of hot-sale goods in pay_success_grid_item cells with a name, a thumbnail, a
 * current price and a struck-through original price. The view lookups and the strike-through paint
 * flag happen once per inflated cell. Prices and the image are reset on every bind.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.HotSaleResult;

import java.util.List;

public class HotSaleAdapter extends BaseAdapter {
	private List<HotSaleResult.Data> data;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public HotSaleAdapter(Context context, List<HotSaleResult.Data> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotSaleViewHolder holder = null;
		if (convertView == null) {
			holder = new HotSaleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pay_success_grid_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.pay_good_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.pay_good_image);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.pay_good_big_price);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.pay_good_price);
			// This flag is set on the paint when the cell is inflated, so recycled cells keep the
			// strike-through without it being set again.
			holder.originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (HotSaleViewHolder) convertView.getTag();
		}
		// A promote price of 0 falls back to the market price. Market 99 with promote 0 shows
		// "现价:¥99", while promote 79 shows "现价:¥79" above a struck-through "原价:¥99".
		if (data.get(position).getPromotePrice() == 0) {
			holder.priceView.setText("现价:¥"
					+ String.valueOf(data.get(position).getMarketPrice()));
		} else {
			holder.priceView.setText("现价:¥"
					+ String.valueOf(data.get(position).getPromotePrice()));
		}
		holder.nameView.setText(data.get(position).getGoodsName());
		holder.originalPriceView.setText("原价:¥"
				+ String.valueOf(data.get(position).getMarketPrice()));
		// The placeholder keeps a reused cell from showing the previous good's thumbnail while the
		// new one loads.
		holder.imageView.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.imageView, data.get(position)
				.getGoodsThumb());
		return convertView;
	}

	class HotSaleViewHolder {
		private TextView nameView;
		private ImageView imageView;
		private TextView priceView;
		private TextView originalPriceView;
	}
}
