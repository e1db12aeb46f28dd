/*
 * Binds a list of delivery addresses to rows that show consignee, phone, detail text, a
 * space-joined province, city and district line, and a check box. The box is checked on the one
 * row whose address id equals selectedId. The constructor sets the first selected id, and
 * setSelectedId changes it for later binds. Rows are recycled through a holder kept in the view
 * tag, so each bind must overwrite every field it uses.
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
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;

import java.util.List;

/**
 * 收货地址列表
 *
 */
public class AddressQueryAdapter extends BaseAdapter {
    
    /**
     * Held as passed in and may be null, in which case getCount reports zero rows.
     */
    private List<AddressQuery> addresses;
    
    /**
     * Address id compared with each row's getAddress_id to decide the check box state.
     */
    private int selectedId;
    private LayoutInflater inflater;
    /**
     * Delegates to getAddress, which indexes the list directly, so position must lie in
     * 0..getCount()-1.
     */
    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }
    
    public AddressQueryAdapter(Context context,List<AddressQuery> addresses, int addressId) {
        this.addresses = addresses;
        this.selectedId = addressId;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }
    
    public AddressQuery getAddress(int position){
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        AddressViewHolder holder = null;
        if(convertView == null){
            holder = new AddressViewHolder();
            // Inflated without a parent; the holder below caches the child lookups so recycled
            // rows skip findViewById.
            convertView = inflater.inflate(R.layout.list_choose_address_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.confirm_address_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.confirm_address_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.confirm_address_address);
            holder.detailView = (TextView) convertView.findViewById(R.id.confirm_address_detail);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.confirm_address_box);
            convertView.setTag(holder);
        }else{
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressQuery address = addresses.get(position);
        // A null entry leaves the recycled row showing whatever it displayed last.
        if(address != null){
            holder.nameView.setText(address.getConsignee());
            holder.phoneView.setText(address.getTel());
            holder.detailView.setText(address.getAddress());
            Province province = address.getProvince();
            City city = address.getCity();
            District district = address.getDistrict();
            
            // The region line is written only when all three parts exist; otherwise the recycled
            // text stays. Example: regions A, B and C give "A B C".
            if(province != null && city != null && district != null){
                
                StringBuilder addressSb = new StringBuilder();
                addressSb.append(province.getRegion_name());
                addressSb.append(" ");
                addressSb.append(city.getRegion_name());
                addressSb.append(" ");
                addressSb.append(district.getRegion_name());
                holder.addressView.setText(addressSb.toString());
            }
            // The box follows selectedId on every bind, and setSelectedId alone does not redraw
            // the list.
            holder.checkBox.setChecked(address.getAddress_id() == selectedId);
        }
        return convertView;
    }
    
    public void setSelectedId(int addressId){
        
        this.selectedId = addressId;
    }
    /**
     * Holds the five child views of one row so a recycled row can be rebound without searching its
     * view tree again.
     */
    private static class AddressViewHolder{
        private TextView nameView,phoneView,addressView,detailView;
        private CheckBox checkBox;
       
    }
}
