/*
 * Rows are bound like those in AddressAdapter and add a default checkbox, an edit control and a
 * delete control. The adapter is the single click listener for every row. Each control's tag is
 * set again on every bind, so a recycled view always points at its current address. onClick picks
 * the callback by view id and hands the address to the listener from setListener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;

import java.util.List;

/**
 * 管理收货地址: each row can be made the default, edited or deleted; the taps go to the listener.
 */
public class AddressManageAdapter extends BaseAdapter implements View.OnClickListener {

    private List<AddressQuery> addresses;
    private LayoutInflater inflater;
    /**
     * Null until setListener is called, and taps are ignored while it is null.
     */
    private AddressListener listener;

    public AddressManageAdapter(Context context, List<AddressQuery> addresses) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManageViewHolder holder;
        if (convertView == null) {
            holder = new ManageViewHolder();
            convertView = inflater.inflate(R.layout.list_address_manage_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.address_manage_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.address_manage_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_manage_address);
            holder.defaultBox = (CheckBox) convertView.findViewById(R.id.address_manage_default);
            holder.editView = convertView.findViewById(R.id.address_manage_edit);
            holder.deleteView = convertView.findViewById(R.id.address_manage_delete);
            // Attached only when the view is inflated. Because the listener is the adapter itself,
            // recycled views need no rewiring.
            holder.defaultBox.setOnClickListener(this);
            holder.editView.setOnClickListener(this);
            holder.deleteView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ManageViewHolder) convertView.getTag();
        }
        AddressQuery address = addresses.get(position);
        holder.nameView.setText(address.getConsignee());
        holder.phoneView.setText(address.getTel());
        holder.addressView.setText(AddressAdapter.regionOf(address) + address.getAddress());
        // The checked state comes from the data on every bind, so a manual toggle does not survive
        // the next bind.
        holder.defaultBox.setChecked(address.getDefault1() == 1);
        // The tapped view carries its row's address for onClick.
        holder.defaultBox.setTag(address);
        holder.editView.setTag(address);
        holder.deleteView.setTag(address);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A view whose tag is not yet set yields null, and the tap is ignored.
        AddressQuery address = (AddressQuery) v.getTag();
        if (listener == null || address == null) {
            return;
        }
        // Ids other than the three controls match no case and do nothing.
        switch (v.getId()) {
            case R.id.address_manage_default:
                listener.onSetDefault(address);
                // The box shows the server's default again until the list is reloaded.
                notifyDataSetChanged();
                break;
            case R.id.address_manage_edit:
                listener.onEdit(address);
                break;
            case R.id.address_manage_delete:
                // The adapter does not remove the row itself; the list changes only when the
                // caller updates it.
                listener.onDelete(address);
                break;
        }
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the row's address object, not its position.
     */
    public interface AddressListener {
        void onSetDefault(AddressQuery address);

        void onEdit(AddressQuery address);

        void onDelete(AddressQuery address);
    }

    private static class ManageViewHolder {
        private TextView nameView, phoneView, addressView;
        private CheckBox defaultBox;
        private View editView, deleteView;
    }
}
