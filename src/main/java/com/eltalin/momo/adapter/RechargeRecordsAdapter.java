/*
 * Lists recharge records, each row showing a date, an added amount with a 元 suffix and a numeric
 * amount from one message entry. Row views are inflated only when none is offered for reuse. Their
 * children are cached in a holder kept as the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.RechargeRecordsResult.UMessage;

import java.util.List;

public class RechargeRecordsAdapter extends BaseAdapter {
    private List<UMessage> records;
    private LayoutInflater inflater;

    public RechargeRecordsAdapter(Context context, List<UMessage> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getMessage is never reached for it.
        return records == null ? 0 : records.size();
    }

    public UMessage getMessage(int position) {
        // Positions past the end fail in List.get with IndexOutOfBoundsException.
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

    static class RechargeRecordsViewHolder {
        TextView dateView;
        TextView amountView;
        TextView addedView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeRecordsViewHolder holder;
        if (convertView == null) {
            holder = new RechargeRecordsViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_umoney_personal_charge, null);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.item_umoney_personal_charge_date);
            holder.addedView = (TextView) convertView
                    .findViewById(R.id.item_umoney_personal_charge_added);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.item_umoney_personal_charge_amount);
            // Storing the holder as the tag lets a recycled convertView hand back its cached
            // children without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (RechargeRecordsViewHolder) convertView.getTag();
        }

        UMessage message = getMessage(position);
        if (message != null) {
            holder.dateView.setText(message.getDateline());
            // Concatenation produces the label, e.g. a value of 30 becomes "30元".
            holder.addedView.setText(message.getMoneys() + "元");
            // String.valueOf makes sure setText gets text; an int passed straight to setText would
            // be taken as a string resource id.
            holder.amountView.setText(String.valueOf(message.getMoney()));
        }

        return convertView;
    }
}
