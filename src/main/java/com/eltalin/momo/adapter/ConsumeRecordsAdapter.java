/*
 * Supplies rows for a list of consumption records, each row showing a date and a numeric amount
 * from one message entry. Views are inflated only for new rows. Their children are cached in a
 * holder kept as the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.ConsumeRecordsResult.UMessage;

import java.util.List;

public class ConsumeRecordsAdapter extends BaseAdapter {
	private List<UMessage> records;
	private LayoutInflater inflater;

	public ConsumeRecordsAdapter(Context context, List<UMessage> records) {
		this.inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public int getCount() {
		// Null records give zero rows, so getMessage is never asked for a position in that case.
		return records == null ? 0 : records.size();
	}

	public UMessage getMessage(int position) {
		// Positions outside the list fail in List.get with IndexOutOfBoundsException.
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

	static class ConsumeRecordsViewHolder {
		TextView dateView;
		TextView amountView;
		View lineView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumeRecordsViewHolder holder;
		if (convertView == null) {
			holder = new ConsumeRecordsViewHolder();
			convertView = inflater.inflate(R.layout.item_umoney_consume, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_umoney_consume_date);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.item_umoney_consume_amount);
			holder.lineView = convertView
					.findViewById(R.id.item_umoney_consume_line);
			convertView.setTag(holder);
		} else {
			holder = (ConsumeRecordsViewHolder) convertView.getTag();
		}

		UMessage message = getMessage(position);
		if (message != null) {
			holder.dateView.setText(message.getDateline());
			// String.valueOf makes setText receive text; an int passed straight to setText would
			// be taken as a string resource id.
			holder.amountView.setText(String.valueOf(message.getNumber()));
		}

		return convertView;
	}
}
