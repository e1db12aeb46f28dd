/*
 * Lists City entries as single text rows showing each region name, reusing row views through a
 * holder kept in the view tag.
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

import java.util.List;

/**
 * 城区adapter
 */
public class CityAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    /**
     * Held as passed in; null yields zero rows through getCount.
     */
    private List<City> cities;
    public CityAdapter(Context context,List<City> provinces) {
        this.inflater = LayoutInflater.from(context);
        this.cities = provinces;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes directly; position must lie in 0..getCount()-1.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        CityViewHolder holder = null;
        if(convertView == null){
            
            // Inflated without a parent; the holder caches the name view for reuse.
            convertView = inflater.inflate(R.layout.list_choose_provice_city_area_item, null);
            holder = new CityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.province_item_name);
            convertView.setTag(holder);
        }else{
            holder = (CityViewHolder) convertView.getTag();
        }
        City city = cities.get(position);
        // Every bind overwrites the name, so recycled rows never show a previous city.
        holder.nameView.setText(city.getRegion_name());
        return convertView;
    }
    
    /**
     * Keeps the one text view of a row so rebinding skips the lookup.
     */
    private static class CityViewHolder{
        private TextView nameView;
    }
}
