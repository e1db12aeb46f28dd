/*
 * Shows coupons as rows with a ¥-prefixed price, a type name and a validity range with both ends
 * formatted yyyy.MM.dd. Rows are recycled through a holder kept in the view tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CouponResult.Coupon;
import com.eltalin.momo.util.DateUtil;

import java.util.List;

/**
 * 红包
 *
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Held as passed in; null gives zero rows through getCount.
     */
    private List<Coupon> coupons;
    private LayoutInflater inflater;
    public CouponAdapter(Context context,List<Coupon> cuoupons) {

        this.coupons= cuoupons;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        
        return this.coupons == null ? 0 : this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        
        return null;
    }

    @Override
    public long getItemId(int position) {
        
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        CouponViewHolder holder;
        if(convertView == null){
            holder = new CouponViewHolder();
            // Inflated without a parent; the three text views are cached in the holder for reuse.
            convertView = inflater.inflate(R.layout.coupon, null);
            holder.priceView = (TextView) convertView.findViewById(R.id.coupon_price);
            holder.descView = (TextView) convertView.findViewById(R.id.coupon_desc);
            holder.dateView = (TextView) convertView.findViewById(R.id.coupon_date);
            convertView.setTag(holder);
        }else{
            holder = (CouponViewHolder) convertView.getTag();
        }
        Coupon entry = coupons.get(position);
        // A null entry leaves the recycled row showing its previous coupon text.
        if(entry != null){
            // For example, a price of 10 shows as "¥10".
            holder.priceView.setText("¥"+entry.getPrice());
            // String.valueOf turns a null type name into the text "null" instead of throwing.
            holder.descView.setText(String.valueOf(entry.getTypeName()));
            String startTime = DateUtil.formatDate(entry.getStartTime(),"yyyy.MM.dd");
            String endTime = DateUtil.formatDate(entry.getEndTime(), "yyyy.MM.dd");
            // Joined as "有效期:" followed by the formatted start, a hyphen and the formatted end.
            holder.dateView.setText("有效期:"+startTime+"-"+endTime);
        }
        return convertView;
    }
    /**
     * Caches the price, description and date views of one row.
     */
    private static class CouponViewHolder{
        private TextView priceView,descView,dateView;
    }

}
