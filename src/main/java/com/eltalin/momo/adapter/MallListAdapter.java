/*
 * Shows mall products in a list, each row with a thumbnail, name, brief, a member price and a
 * struck-through market price. getView inflates a row once and keeps its five views in a holder
 * stored as the row's tag. On each bind it refills them from the MallList entry at that position.
 * Thumbnails go through the shared ImageLoader, which is also given the list view passed to the
 * constructor.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MallListResult.MallList;

import java.util.List;

/**
 * 商城列表的Adapter
 */
public class MallListAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<MallList> mallList;
    private ListView listView;
    
    /**
     * 构造函数
     * @param context
     * @param mallList 商品列表
     */
    public MallListAdapter(Context context, List<MallList> mallList, ListView listView) {
    	imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.mallList = mallList;
        this.listView = listView;
    }
    
    @Override
    public int getCount() {
        return mallList == null ? 0 : mallList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMallItem(position);
    }
    
    /**
     * Typed access to the constructor's list, used by getItem; positions outside the list throw
     * from List.get.
     */
    public MallList getMallItem(int position) {
        return mallList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallListViewHolder holder = null;
        if (convertView == null) {
            holder = new MallListViewHolder(); 
            convertView = inflater.inflate(R.layout.malllist_item, null);
            
            holder.image = (ImageView) convertView.findViewById(R.id.commodityImage);
            holder.name = (TextView) convertView.findViewById(R.id.commodityName);
            holder.desc = (TextView) convertView.findViewById(R.id.commodityDesc);
            holder.vipPrice = (TextView) convertView.findViewById(R.id.vipPrice);
            holder.normalPrice = (TextView) convertView.findViewById(R.id.normalPrice);
            // Set once at inflation because the paint stays with the view through recycling, so
            // every reuse of the row keeps the strike-through.
            holder.normalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (MallListViewHolder) convertView.getTag();
        }
        MallList mallList = this.mallList.get(position);
        
        // The placeholder goes in first, so a recycled row does not keep the previous product's
        // image while the thumbnail is requested.
        holder.image.setImageResource(R.drawable.default_bg_220_220);
        imageLoader.display(holder.image, mallList.getImg_thumb(), listView);
        holder.name.setText(mallList.getName());
        holder.desc.setText(mallList.getBrief());
        // The member price comes from getShop and the struck-through one from getMarket, each
        // prefixed with "¥" as returned, so 99 shows as "¥99".
        holder.vipPrice.setText("¥" + mallList.getShop());
        holder.normalPrice.setText("¥" + mallList.getMarket());
        
        return convertView;
    }
    
    private static class MallListViewHolder {
        
        private ImageView image;
        private TextView name;
        private TextView desc;
        private TextView vipPrice;
        private TextView normalPrice;
    }
}
