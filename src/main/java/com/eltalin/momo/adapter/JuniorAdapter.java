/*
 * Lists a user's juniors, each row showing an avatar, a user name and, in Chinese text, the U-coin
 * profit that junior produced. getView inflates a row once and caches its views in a holder kept
 * as the row's tag. On each bind it refills them from the RevenueJunior at that position. Avatars
 * load through the shared ImageLoader, which is also given the view group passed to the
 * constructor.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.RevenueJuniorResult.RevenueJunior;

import java.util.List;

/**
 * 我的下线的Adapter
 */
public class JuniorAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RevenueJunior> juniors;
    private ImageLoader imageLoader;
    private ViewGroup parent;
    
    /**
     * 构造函数
     * @param context
     * @param juniors
     */
    public JuniorAdapter(Context context, List<RevenueJunior> juniors, ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        this.juniors = juniors;
        this.imageLoader = ImageLoader.getInstance();
        this.parent = parent;
    }
    
    @Override
    public int getCount() {
        return juniors == null ? 0 : juniors.size();
    }

    @Override
    public Object getItem(int position) {
        return juniors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JuniorViewHolder holder = null;
        if (convertView == null) {
            holder = new JuniorViewHolder();
            convertView = inflater.inflate(R.layout.item_my_junior, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_my_junior_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_my_junior_name);
            holder.profit = (TextView)convertView.findViewById(R.id.item_my_junior_profit);
            convertView.setTag(holder);
        } else {
            holder = (JuniorViewHolder) convertView.getTag();
        }

        RevenueJunior junior = juniors.get(position);
        // Resource id 0 clears the recycled row's old avatar before the new one loads.
        holder.icon.setImageResource(0);
        // Uses the constructor's view group through this.parent, because getView's own parent
        // parameter shadows the field here.
        imageLoader.display(holder.icon, junior.getAvatar(), this.parent);
        holder.name.setText(junior.getUsername());
        // The profit value is concatenated as-is between the Chinese label and the "U币" suffix, so
        // 12 gives "为我带来的收益：12U币".
        holder.profit.setText("为我带来的收益：" + junior.getProfitU() + "U币");
        
        return convertView;
    }

    
    static class JuniorViewHolder {
        
        private ImageView icon;
        private TextView name;
        private TextView profit;
    }
}
