/*
 * Supplies rows for a list of income records, each row showing a date and a numeric amount from
 * one message entry. A view is inflated only when none is offered for reuse. Its children are
 * cached in a holder stored as the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.IncomeRecordsResult.UMessage;

import java.util.List;

public class IncomeRecordsAdapter extends BaseAdapter {
	private List<UMessage> records;
	private LayoutInflater inflater;

	public IncomeRecordsAdapter(Context context, List<UMessage> records) {
		this.inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public int getCount() {
		// Null records count as zero rows, so getMessage is never called in that case.
		return records == null ? 0 : records.size();
	}

	public UMessage getMessage(int position) {
		// A position past the end fails in List.get with IndexOutOfBoundsException.
		return records.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class IncomeRecordsViewHolder {
		TextView dateView;
		TextView amountView;
		View lineView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeRecordsViewHolder holder;
		if (convertView == null) {
			holder = new IncomeRecordsViewHolder();
			convertView = inflater.inflate(R.layout.item_umoney_revenue, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_umoney_revenue_date);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.item_umoney_revenue_amount);
			holder.lineView = convertView
					.findViewById(R.id.item_umoney_revenue_line);
			convertView.setTag(holder);
		} else {
			holder = (IncomeRecordsViewHolder) convertView.getTag();
		}

		UMessage message = getMessage(position);
		if (message != null) {
			holder.dateView.setText(message.getDateline());
			// String.valueOf hands setText text; an int given to setText directly would be looked
			// up as a string resource id.
			holder.amountView.setText(String.valueOf(message.getNumber()));
		}

		return convertView;
	}
}
