/*
 * Fills a grid of brand goods, each cell from R.layout.item_youth showing image, name, price and
 * sales count. getView recycles cells through a BrandGoodsHolder tag and passes the HeaderGridView
 * given at construction to every image load. getBrandAt backs both getItem and getView and indexes
 * the list directly.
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
import com.eltalin.momo.model.entry.BrandDetailResult.BrandData;
import com.eltalin.xys.view.HeaderGridView;

import java.util.List;

/**
 * 通用品牌列表的适配器
 */
public class BrandGoodsAdapter extends BaseAdapter {
	private List<BrandData> brands;
	private LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private HeaderGridView gridView;
	public BrandGoodsAdapter(Context con, List<BrandData> brands,HeaderGridView grid) {
		this.inflater = LayoutInflater.from(con);
		this.brands = brands;
		this.gridView = grid;
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return getBrandAt(position);
	}

	public BrandData getBrandAt(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports item id 0, so ids do not tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandGoodsHolder holder;
		if (convertView == null) {
			holder = new BrandGoodsHolder();
			convertView = inflater.inflate(R.layout.item_youth, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.youth_image);
			holder.brandText = (TextView) convertView
					.findViewById(R.id.youth_good_brand);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.youth_good_price);
			holder.saleCountText = (TextView) convertView
					.findViewById(R.id.youth_good_sale_count);
			convertView.setTag(holder);
		} else {
			holder = (BrandGoodsHolder) convertView.getTag();
		}

		BrandData data = getBrandAt(position);
		if (data != null) {
			holder.brandText.setText(data.getGoodsName());
			// The price gets a leading ¥ sign, e.g. a price value of 58.5 shows as ¥58.5.
			holder.priceText.setText("¥" + data.getShopPrice());
			holder.saleCountText.setText(String.valueOf(data.getSalesNumber()));
			// The placeholder is set before each load so a recycled cell does not keep the
			// previous good's picture until the new one is requested.
			holder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.image, data.getGoodsImg(), gridView);
		}
		return convertView;
	}

	/**
	 * Keeps the four child views of a cell so findViewById runs only when the cell is inflated.
	 */
	private static class BrandGoodsHolder {
		ImageView image;
		TextView brandText;
		TextView priceText;
		TextView saleCountText;
	}
}
