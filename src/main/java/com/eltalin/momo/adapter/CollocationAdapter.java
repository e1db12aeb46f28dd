/*
 * Binds recommended goods to a grid, each cell showing an image and a "¥"-prefixed shop price.
 * getView inflates a cell once and keeps its two views in a holder stored as the cell's tag. On
 * each bind it fills them from the item at that position, and the grid passed to the constructor
 * goes to the image loader with each request.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CollocationResult.RecommendGoods;

import java.util.List;

public class CollocationAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<RecommendGoods> goods;
    private GridView gridView;
    
    
    /**
     * 构造函数
     * @param context
     * @param list
     */
    public CollocationAdapter(Context context, List<RecommendGoods> list, GridView gridView) {
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.goods = list;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }
    
    /**
     * Reads straight from the list given to the constructor; a position outside it throws from
     * List.get.
     */
    public RecommendGoods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollocationViewHolder holder = null;
        if (convertView == null) {
            holder = new CollocationViewHolder(); 
            convertView = inflater.inflate(R.layout.item_mall_good_detail_recommend_match, null);
            
            holder.image = (ImageView) convertView.findViewById(R.id.mall_good_detail_recommend_image);
            holder.price = (TextView) convertView.findViewById(R.id.mall_good_detail_recommend_price);
            
            convertView.setTag(holder);
        } else {
            holder = (CollocationViewHolder) convertView.getTag();
        }
        
        RecommendGoods good = this.goods.get(position);
        // Only a non-null item is bound.
        if (good != null) {
            holder.price.setText("¥" + good.getShopPrice());
            // The placeholder goes in first, so a recycled cell drops the previous item's picture
            // before the new one is requested.
            holder.image.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(holder.image, good.getGoodsImg(), gridView);
        }
        
        return convertView;
    }
    
    private static class CollocationViewHolder {
        
        ImageView image;
        TextView price;
    }
}
