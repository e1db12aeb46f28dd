/*
 * Shows each brand as a grid cell with its name and logo. Cells are reused through a holder stored
 * in the cell's tag, so the two child views are looked up only when a cell is first inflated.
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
import com.eltalin.momo.model.entry.BrandListResult.BrandDetail;
import com.eltalin.xys.view.HeaderGridView;

import java.util.List;

/**
 * 精选品牌: a brand's logo and name per grid cell.
 */
public class BrandChoicenessAdapter extends BaseAdapter {
	private List<BrandDetail> brands;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * This grid is handed to the image loader for every logo, instead of the parent passed to
	 * getView.
	 */
	private HeaderGridView gridView;

	public BrandChoicenessAdapter(Context context, List<BrandDetail> brands, HeaderGridView gridView) {
		this.inflater = LayoutInflater.from(context);
		this.brands = brands;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public BrandDetail getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandHolder holder;
		if (convertView == null) {
			holder = new BrandHolder();
			convertView = inflater.inflate(R.layout.brand_choiceness_item, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.brand_choiceness_logo);
			holder.name = (TextView) convertView.findViewById(R.id.brand_choiceness_name);
			// Reused cells come back with this holder in their tag, which the else branch relies
			// on.
			convertView.setTag(holder);
		} else {
			holder = (BrandHolder) convertView.getTag();
		}
		BrandDetail brand = brands.get(position);
		holder.name.setText(brand.getBrandName());
		// Resetting to the placeholder before loading keeps a reused cell from showing the
		// previous brand's logo until the new one arrives.
		holder.logo.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.logo, brand.getBrandLogo(), gridView);
		return convertView;
	}

	private static class BrandHolder {
		ImageView logo;
		TextView name;
	}
}
