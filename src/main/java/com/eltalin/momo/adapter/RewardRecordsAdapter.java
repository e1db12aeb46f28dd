/*
 * Lists reward records, with one row per record showing its date and its amount in U coins. The
 * row layout's time view is hidden. Rows are recycled through a holder stored in the view's tag,
 * and a null list shows as empty.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.RewardRecordsResult;

import java.util.List;

public class RewardRecordsAdapter extends BaseAdapter {

	private List<RewardRecordsResult.UMessage> records;
	private LayoutInflater inflater;

	public RewardRecordsAdapter(Context context, List<RewardRecordsResult.UMessage> records) {
		this.records = records;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	/**
	 * A typed accessor used by both getItem and getView.
	 */
	public RewardRecordsResult.UMessage getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder;
		if (convertView == null) {
			holder = new RecordHolder();
			convertView = inflater.inflate(R.layout.records_item, null);

			// The time view is looked up and hidden only at inflation. It is not kept in the
			// holder, and recycled rows keep it hidden.
			View time = convertView.findViewById(R.id.time);
			time.setVisibility(View.GONE);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.num = (TextView) convertView.findViewById(R.id.num);

			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}

		RewardRecordsResult.UMessage record = getRecord(position);
		// A null entry skips binding, so a recycled row keeps whatever date and amount it showed
		// before.
		if (record != null) {
			holder.date.setText(record.getDateline());
			// The amount gets a "U币" suffix; for example, 5 becomes "5U币".
			holder.num.setText(record.getMoney() + "U币");
		}

		return convertView;
	}

	/**
	 * Holds the date and amount views for reuse across recycled rows.
	 */
	private static class RecordHolder {
		private TextView date;
		private TextView num;
	}
}
