/*
 * Lists recharge options, each row showing an amount of U币, a description text and a price
 * prefixed with ¥. Rows are recycled through a holder stored as the view's tag, so child lookups
 * run once per inflated view.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.UmoneyChargeListResult.UmoneyCharge;

import java.util.List;

public class UmoneyChargeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<UmoneyCharge> charges;
	public UmoneyChargeAdapter(Context context, List<UmoneyCharge> charges) {
		inflater = LayoutInflater.from(context);
		this.charges =charges;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so get is never called on it.
		return charges == null ? 0 : charges.size();
	}

	@Override
	public Object getItem(int position) {
		return charges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class UmoneyChargeViewHolder {
		private TextView optionView;
		private TextView discountView;
		private TextView priceView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UmoneyChargeViewHolder holder = null;
		if (convertView == null) {
			holder = new UmoneyChargeViewHolder();
			convertView = inflater.inflate(R.layout.item_umoney_charge,
					null);
			holder.optionView = (TextView) convertView
					.findViewById(R.id.umoney_charge_option);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.umoney_charge_discount);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.umoney_charge_price);
			convertView.setTag(holder);
		} else {
			holder = (UmoneyChargeViewHolder) convertView.getTag();
		}

		// Entries are used without a null check, so every element must be non-null.
		UmoneyCharge charge = this.charges.get(position);

		// Both labels are built by concatenation, e.g. num 100 and money 10 give "100U币" and
		// "¥10".
		holder.optionView.setText(charge.getNum() + "U币");
		holder.discountView.setText(charge.getContent());
		holder.priceView.setText("¥" + charge.getMoney());

		return convertView;
	}
}
