/*
 * Rows are recycled through a view holder and bound from the list passed in, which the adapter
 * keeps by reference. regionOf is static and package-visible, so AddressManageAdapter builds its
 * region text the same way.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;

import java.util.List;

/**
 * 收货地址列表: consignee, phone, region and street of each address; the default one is marked.
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * After the caller changes this list, notifyDataSetChanged is needed for the rows to update.
     */
    private List<AddressQuery> addresses;
    private LayoutInflater inflater;

    public AddressAdapter(Context context, List<AddressQuery> addresses) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        AddressViewHolder holder;
        // Inflation and the child lookups happen once per new row view. Recycled views get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.list_address_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.address_item_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.address_item_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_item_address);
            holder.defaultView = (TextView) convertView.findViewById(R.id.address_item_default);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressQuery address = addresses.get(position);
        holder.nameView.setText(address.getConsignee());
        holder.phoneView.setText(address.getTel());
        // The region text ends with a space, which separates it from the street. For example,
        // province A and city B with no district give "A B " followed by the street.
        holder.addressView.setText(regionOf(address) + address.getAddress());
        // Only a value of exactly 1 shows the marker. GONE also removes the space the marker takes
        // up.
        holder.defaultView.setVisibility(address.getDefault1() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * "省 市 区 " of the address; a missing level is left out.
     */
    static String regionOf(AddressQuery address) {
        StringBuilder region = new StringBuilder();
        Province province = address.getProvince();
        City city = address.getCity();
        District district = address.getDistrict();
        if (province != null) region.append(province.getRegion_name()).append(' ');
        if (city != null) region.append(city.getRegion_name()).append(' ');
        if (district != null) region.append(district.getRegion_name()).append(' ');
        return region.toString();
    }

    private static class AddressViewHolder {
        private TextView nameView, phoneView, addressView, defaultView;
    }
}
