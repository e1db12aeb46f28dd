/*
 * Shows category rows with a picture, a title and a line naming the sub-categories, all taken from
 * in-memory theme entries. The three child views are found once per row and kept in a holder in
 * the row's tag for reuse.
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
import com.eltalin.momo.model.entry.GoodCategoryTheme;

import java.util.List;

/**
 * 商品分类: the category's picture, its name and the sub-categories it covers.
 */
public class GoodCategoryAdapter extends BaseAdapter {

    private List<GoodCategoryTheme> categories;
    private LayoutInflater inflater;

    public GoodCategoryAdapter(Context context, List<GoodCategoryTheme> categories) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = inflater.inflate(R.layout.good_category_list_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.good_category_item_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.good_category_item_title);
            holder.childrenView = (TextView) convertView.findViewById(R.id.good_category_item_children);
            convertView.setTag(holder);
        } else {
            // A reused row returns the holder stored when it was inflated, so its views are not
            // searched again.
            holder = (CategoryViewHolder) convertView.getTag();
        }
        GoodCategoryTheme category = categories.get(position);
        // The picture is a drawable resource id carried by the entry, so it is set directly, with
        // no network load or placeholder.
        holder.imageView.setImageResource(category.getImage());
        holder.titleView.setText(category.getTitle());
        // Both texts are overwritten on every bind, so a recycled row keeps nothing of its
        // previous category.
        holder.childrenView.setText(category.getChildrentitle());
        return convertView;
    }

    private static class CategoryViewHolder {
        private ImageView imageView;
        private TextView titleView, childrenView;
    }
}
