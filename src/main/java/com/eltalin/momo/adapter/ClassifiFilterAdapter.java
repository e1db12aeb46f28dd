/*
 * Lists goods category names, one text row per filter entry, and shows a null list as empty.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult.ClassifiFilterOther;

import java.util.List;

/**
 * 分类搜索: one row per goods category name.
 */
public class ClassifiFilterAdapter extends BaseAdapter {

    private List<ClassifiFilterOther> filters;
    private LayoutInflater inflater;

    public ClassifiFilterAdapter(Context context, List<ClassifiFilterOther> filters) {
        this.filters = filters;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filters == null ? 0 : filters.size();
    }

    /**
     * getItem and getView read the list directly and expect a position below getCount.
     */
    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated without a parent and reused as the list hands them back; only the
            // name text changes between uses.
            convertView = inflater.inflate(R.layout.list_classifi_filter_item, null);
        }
        ((TextView) convertView.findViewById(R.id.classifi_filter_item_name)).setText(filters.get(position).getCatName());
        return convertView;
    }
}
