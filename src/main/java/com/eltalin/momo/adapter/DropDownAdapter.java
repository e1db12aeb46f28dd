/*
 * Shows a list of plain strings as grid cells, one text per cell, and treats a null list as empty.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;

import java.util.List;

/**
 * Names shown in a drop-down grid, one cell each.
 */
public class DropDownAdapter extends BaseAdapter {

    private List<String> names;
    private LayoutInflater inflater;

    public DropDownAdapter(Context context, List<String> names) {
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, so a tapped cell's item is its shown name.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are inflated without a parent and kept when the grid passes them back; each
            // use only replaces the text.
            convertView = inflater.inflate(R.layout.drop_down_grid_item, null);
        }
        ((TextView) convertView.findViewById(R.id.drop_down_item_text)).setText(names.get(position));
        return convertView;
    }
}
