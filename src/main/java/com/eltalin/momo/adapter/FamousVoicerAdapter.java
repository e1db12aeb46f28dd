/*
 * Lists voice users as grid cells with avatar, name, age with gender badge, clip length and five
 * status icons, and reports taps on a cell's play area or content area through the
 * ItemActionListener inherited from CallbackAdapter. getView recycles cells through a
 * FamousVoicerHolder tag, attaches this adapter as click listener once per inflated cell, and
 * rewrites position tags on every bind. onClick reads those tags back to name the tapped row. Each
 * status icon is shown or hidden by setFlagVisible from one integer field of VoicerListData.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.ArrayList;
import java.util.List;

public class FamousVoicerAdapter extends CallbackAdapter implements View.OnClickListener{
	private List<VoicerListData> voicers;
	private LayoutInflater inflater;
	private ImageView rightIcon,leftIcon;
	private ViewGroup gridView;
	private List<Integer> selectedPositions=new ArrayList<Integer>();
	private int selectedPosition=-1;
	private ImageLoader imageLoader=ImageLoader.getInstance();

	public FamousVoicerAdapter(Context con,List<VoicerListData> voicers,GridView gridView){
		this.inflater=LayoutInflater.from(con);
		this.gridView=gridView;
		this.voicers=voicers;
	}
	@Override
	public int getCount() {
		return voicers==null?0:voicers.size();
	}

	@Override
	public Object getItem(int position) {
		return voicers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamousVoicerHolder holder;
		if(convertView==null){
			holder=new FamousVoicerHolder();
			convertView=inflater.inflate(R.layout.item_voicer_famous, null);
			holder.avatar=(RoundedCornerImage)convertView.findViewById(R.id.famous_voicer_image);
			holder.nameText=(TextView)convertView.findViewById(R.id.famous_voicer_name);
			holder.hatIcon=convertView.findViewById(R.id.famous_voicer_hat);
			holder.newIcon=convertView.findViewById(R.id.famous_voicer_new);
			holder.starIcon=convertView.findViewById(R.id.famous_voicer_star);
			holder.levelIcon=convertView.findViewById(R.id.famous_voicer_lv);
			holder.crystalIcon=convertView.findViewById(R.id.famous_voicer_crystal);
			holder.timeCostText=(TextView)convertView.findViewById(R.id.famous_voicer_time_cost);
			holder.ageText=(TextView)convertView.findViewById(R.id.famouse_voicer_age);
			holder.playIcon=(ImageView)convertView.findViewById(R.id.famous_voice_play_icon);
			holder.blinkAnim=(ImageView)convertView.findViewById(R.id.famouse_voicer_blink_anim);
			holder.playArea=convertView.findViewById(R.id.famouse_voice_play_area);
			holder.contentArea=convertView.findViewById(R.id.famous_voicer_content);
			// The adapter itself handles both areas; onClick tells them apart by view id.
			holder.playArea.setOnClickListener(this);
			holder.contentArea.setOnClickListener(this);
			convertView.setTag(holder);
		}else{
			holder=(FamousVoicerHolder)convertView.getTag();
		}
		// String tags name the play icon and its animation view per row, e.g. position 3 gives
		// blinkAnim_3 and blinkIcon_3; they are rewritten each bind so a recycled cell carries its
		// current row's tag.
		holder.blinkAnim.setTag(new StringBuilder("blinkAnim_").append(position).toString());
		holder.playIcon.setTag(new StringBuilder("blinkIcon_").append(position).toString());
		// These Integer position tags are what onClick casts back to find the row.
		holder.playArea.setTag(position);
		holder.contentArea.setTag(position);
		final VoicerListData data=voicers.get(position);
		holder.avatar.setImageResource(R.drawable.default_voice_head);
		imageLoader.display(holder.avatar,data.getAvatar(),gridView);
		holder.nameText.setText(data.getUsername());
		// An age of -1 is shown as 0.
		if(data.getAge()==-1){
			holder.ageText.setText("0");
		}
		else{
			holder.ageText.setText(String.valueOf(data.getAge()));
		}
		// Gender 1 picks one badge background; every other value, such as 0, picks the other.
		if(data.getGender()==1){
			holder.ageText.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
		}
		else{holder.ageText.setBackgroundResource(R.drawable.making_a_list_gender2_1);}
		// Clip length in seconds is followed by two apostrophes, e.g. 12 seconds reads 12''.
		holder.timeCostText.setText(new StringBuilder(String.valueOf(data.getVoiceSeconds())).append("''").toString());
		setFlagVisible(data.getGoodseiyuu(), holder.hatIcon);
		setFlagVisible(data.getNewUser(), holder.newIcon);
		setFlagVisible(data.getVoiceLv(), holder.starIcon);
		setFlagVisible(data.getUserLv(), holder.levelIcon);
		setFlagVisible(data.getHaoLv(), holder.crystalIcon);
		return convertView;
	}
	/**
	 * Shows the view only when the value is exactly 1; 0, 2 or any other number hides it with
	 * GONE, so it takes no space.
	 */
	private void setFlagVisible(int value, View view) {
		if (value == 1) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	private static class FamousVoicerHolder{
		private RoundedCornerImage avatar;
		private TextView nameText,timeCostText,ageText;
		private View hatIcon;
		private View newIcon;
		private View starIcon;
		private View levelIcon;
		private View crystalIcon;
		private ImageView playIcon,blinkAnim;
		private View playArea,contentArea;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.famouse_voice_play_area:
			// Taps are ignored while no listener is set; the position is the boxed Integer tag set
			// in getView.
			if(listener!=null){
				int position=(Integer)v.getTag();
				listener.onPlayClicked(position);
			}
			break;
		case R.id.famous_voicer_content:
			if(listener!=null){
				int position=(Integer)v.getTag();
				listener.onContentClicked(position);
			}
			break;
		}
	}
}
