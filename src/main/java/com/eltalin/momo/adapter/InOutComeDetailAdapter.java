/*
 * Shows income or outcome detail rows, each with a time, a remark as title, a name and an amount,
 * all taken from one detail entry. The showHeaders flag is fixed at construction. It decides
 * whether each newly inflated row also gets four fixed header labels written into its menu text
 * views. Rows are recycled through a holder cached as the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.InOutComeDetailResult.InOutComeDetail;

import java.util.List;

public class InOutComeDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<InOutComeDetail> details;
	private boolean showHeaders;
	public InOutComeDetailAdapter(Context context, List<InOutComeDetail> details,boolean showHeaders) {
		inflater = LayoutInflater.from(context);
		this.details = details;
		// Never changes after construction, which is why writing the headers only at inflation
		// time also covers recycled rows.
		this.showHeaders=showHeaders;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so get is never called on it.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class InOutComeDetailViewHolder {
		private TextView timeView;
		private TextView titleView;
		private TextView nameView;
		private TextView moneyView;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InOutComeDetailViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_umoney_inout_detail_item, null);
			holder = new InOutComeDetailViewHolder();
			holder.timeView = (TextView) convertView
					.findViewById(R.id.umoney_inout_detail_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.umoney_inout_detail_title);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.umoney_inout_detail_name);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.umoney_inout_detail_money);
			// Header labels are set once per inflated view, and a recycled view keeps the labels
			// it got here. When the flag is false the layout's own texts stay.
			if(showHeaders){
				((TextView)convertView.findViewById(R.id.umoney_inout_detail_menu1)).setText("收入时间");
				((TextView)convertView.findViewById(R.id.umoney_inout_detail_menu2)).setText("收入项目");
				((TextView)convertView.findViewById(R.id.umoney_inout_detail_menu3)).setText("消费者");
				((TextView)convertView.findViewById(R.id.umoney_inout_detail_menu4)).setText("收入金额");
			}
			convertView.setTag(holder);
		} else {
			holder = (InOutComeDetailViewHolder) convertView.getTag();
		}
		// Entries must be non-null; the getters below are called without a check.
		InOutComeDetail detail = details.get(position);
		holder.timeView.setText(detail.getTimes());
		holder.titleView.setText(detail.getRemarks());
		holder.nameView.setText(detail.getName());
		holder.moneyView.setText(detail.getMoneys());

		return convertView;
	}

}
