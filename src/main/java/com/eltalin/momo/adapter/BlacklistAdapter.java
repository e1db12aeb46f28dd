/*
 * Shows blocked users as rows with avatar, name, signature and age, and turns taps on a row's
 * delete button into an OnDeleteListener callback carrying the row position. getView recycles rows
 * through a BlacklistHolder and stores the current position in the delete button's tag. The
 * adapter itself is the click listener, so onClick reads that tag back and forwards it.
 * setListener may be called at any time, since onClick checks for null on each tap.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.BlacklistListResult.BlackList;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter implements View.OnClickListener{
	private List<BlackList> blacklist;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private OnDeleteListener listener;
	
	public BlacklistAdapter(Context con,List<BlackList> blacklist){
		this.inflater = LayoutInflater.from(con);
		this.blacklist = blacklist;
	}
	@Override
	public int getCount() {
		return blacklist==null?0:blacklist.size();
	}

	@Override
	public Object getItem(int position) {
		return blacklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlacklistHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.list_blacklist_item, null);
			holder = new BlacklistHolder();
			holder.headImage = (ImageView)convertView.findViewById(R.id.blacklist_item_head_image);
			holder.usernameText = (TextView)convertView.findViewById(R.id.blacklist_item_username);
			holder.descriptText = (TextView)convertView.findViewById(R.id.blacklist_item_descript);
			holder.ageText = (TextView)convertView.findViewById(R.id.blacklist_item_age);
			holder.deleteButton = (Button)convertView.findViewById(R.id.blacklist_item_delete);
			// The click listener is attached once per inflated row; the position it reports comes
			// from the tag rewritten on every bind.
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		}
		else{
			holder = (BlacklistHolder)convertView.getTag();
		}
		BlackList item = blacklist.get(position);
		if(item!=null){
			// The default head is set before the load so a recycled row drops the previous user's
			// avatar before the new one is requested.
			holder.headImage.setImageResource(R.drawable.default_head);
			imageLoader.display(holder.headImage,item.getAvatar(),parent);
			holder.deleteButton.setTag(position);
			holder.usernameText.setText(item.getUsername());
			// A null or empty signature falls back to a fixed placeholder text.
			if(item.getSuggest()!=null&&!item.getSuggest().isEmpty()){
				holder.descriptText.setText(item.getSuggest());
			}
			else{
				holder.descriptText.setText("暂无个性签名");
			}
			holder.ageText.setText(String.valueOf(item.getNowyear()));
		}
		return convertView;
	}
	
	private static class BlacklistHolder{
		private ImageView headImage;
		private TextView usernameText;
		private TextView descriptText;
		private TextView ageText;
		private Button deleteButton;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.blacklist_item_delete:
			// The tag is the boxed Integer set in getView; with no listener set the tap does
			// nothing.
			int position = (Integer)v.getTag();
			if(listener!=null)listener.onDeleteClicked(position);
			break;
		}
	}
	public void setListener(OnDeleteListener listener) {
		this.listener = listener;
	}
	public interface OnDeleteListener{
		void onDeleteClicked(int position);
	}
}
