/*
 * Builds rows for a list of deposit records: a date, a deducted amount with a 元 suffix, a second
 * amount and a status icon. Rows are recycled through a holder cached as the view's tag. The
 * status code picks one of three drawables from a fixed array, so the array order must match the
 * switch cases in getView.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.DepositRecordsResult.UMessage;

import java.util.List;

public class DepositRecordsAdapter extends BaseAdapter {
    private List<UMessage> records;
    private LayoutInflater inflater;
    /**
     * Indexes 0, 1 and 2 line up with status codes -1, 0 and 1 in getView; reordering this array
     * changes which icon each status shows.
     */
    private final int[] statusIcons = new int[] {
            R.drawable.withdrawal_delet, R.drawable.withdrawal_audit,
            R.drawable.withdrawal_hook
    };

    public DepositRecordsAdapter(Context context, List<UMessage> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no position is ever looked up in it.
        return records == null ? 0 : records.size();
    }

    public UMessage getMessage(int position) {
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

    static class DepositRecordsViewHolder {
        TextView dateView;
        TextView deductView;
        TextView amountView;
        ImageView deductStatusView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepositRecordsViewHolder holder;
        if (convertView == null) {
            holder = new DepositRecordsViewHolder();
            convertView = inflater.inflate(R.layout.item_umoney_deposit, null);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.item_umoney_deposit_date);
            holder.deductView = (TextView) convertView
                    .findViewById(R.id.item_umoney_deposit_deduct);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.item_umoney_deposit_amount);
            holder.deductStatusView = (ImageView) convertView
                    .findViewById(R.id.item_umoney_deposit_deduct_status);
            convertView.setTag(holder);
        } else {
            holder = (DepositRecordsViewHolder) convertView.getTag();
        }

        UMessage message = getMessage(position);
        if (message != null) {
            holder.dateView.setText(message.getDateline());
            // String concatenation turns the value into text, e.g. a value of 50 shows as "50元".
            holder.deductView.setText(message.getMoneys() + "元");
            // String.valueOf keeps setText on its text overload rather than the resource-id one.
            holder.amountView.setText(String.valueOf(message.getMoney()));

            // Status maps to array index by adding one: -1 gives index 0, 0 gives 1, 1 gives 2.
            // Any other value matches no case and sets no image.
            switch (message.getStatus()) {
                case -1:
                    holder.deductStatusView
                            .setImageResource(statusIcons[0]);
                    break;
                case 0:
                    holder.deductStatusView
                            .setImageResource(statusIcons[1]);
                    break;
                case 1:
                    holder.deductStatusView
                            .setImageResource(statusIcons[2]);
                    break;
            }
        }

        return convertView;
    }
}
