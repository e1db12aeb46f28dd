/*
 * Fills a grid of goods from a list: each cell of R.layout.buy_griditem shows a thumbnail, the
 * goods name, the promotion price and the struck-through market price. getView recycles cells
 * through a BuyLimitHolder tag and reads the list given at construction by position.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.BuyLimitResult.BuyData;

import java.util.List;

public class BuyLimitAdapter extends BaseAdapter{
	private List<BuyData> buyData;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public BuyLimitAdapter(Context con,List<BuyData> buyData){
		this.inflater = LayoutInflater.from(con);
		this.buyData = buyData;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return buyData==null?0:buyData.size();
	}

	@Override
	public Object getItem(int position) {
		return buyData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyLimitHolder holder;
		if(convertView==null){
			holder = new BuyLimitHolder();
			convertView = inflater.inflate(R.layout.buy_griditem, null);
			holder.thumb = (ImageView)convertView.findViewById(R.id.goods_thumb);
			holder.nameText = (TextView)convertView.findViewById(R.id.goods_name);
			holder.promotePriceText = (TextView)convertView.findViewById(R.id.promote_price);
			holder.marketPriceText = (TextView)convertView.findViewById(R.id.buy_market_price);
			// Strike-through is set once at inflation and stays on the reused cell, so it is not
			// repeated on each bind.
			holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		}
		else{
			holder = (BuyLimitHolder)convertView.getTag();
		}
		BuyData data = buyData.get(position);
		if(data != null){
			// Placeholder first so a reused cell sheds the previous thumbnail before the new load.
			holder.thumb.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.thumb,data.getGoodsThumb());
			holder.nameText.setText(data.getGoodsName());
			// Both prices put the ¥ sign after the number, e.g. a value of 19.9 reads 19.9¥,
			// unlike the leading sign used in the brand grid.
			holder.promotePriceText.setText(new StringBuilder(String.valueOf(data.getPromotePrice())).append("¥").toString());
			holder.marketPriceText.setText(new StringBuilder(String.valueOf(data.getMarketPrice())).append("¥").toString());
		}
		return convertView;
	}
	
	private static class BuyLimitHolder{
		private ImageView thumb;
		private TextView nameText,marketPriceText,promotePriceText;
	}
}
