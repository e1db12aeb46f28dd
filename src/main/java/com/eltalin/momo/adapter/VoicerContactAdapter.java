/*
 * Shows a contact list where each row has an avatar, a name, an age badge coloured by gender, an
 * unread count and a preview of the latest chat message with a relative time. Unread counts and
 * latest messages come from the message store singleton on every bind. Times are measured against
 * the server time in the system config. The adapter itself handles clicks on each row's head area
 * and forwards the uid held in that view's tag to an optional listener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

public class VoicerContactAdapter extends BaseAdapter implements View.OnClickListener{
	private LayoutInflater inflater;
	private List<VoicerListData> voicers;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ViewGroup listView;
	/**
	 * Stays null until setItemHeadClickListener is called; head clicks are ignored while it is
	 * null.
	 */
	private ItemHeadClickListener listener;

	public interface ItemHeadClickListener{
		public void onItemHeadClick(int userID);
	}
	
	public VoicerContactAdapter(Context context, List<VoicerListData> voicers,ListView listView) {
		inflater = LayoutInflater.from(context);
		this.listView=listView;
		this.voicers = voicers;
	}

	@Override
	public int getCount() {
		return voicers == null ? 0 : voicers.size();
	}

	@Override
	public Object getItem(int position) {
		return voicers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class VoicerContactViewHolder {
		View headArea;
		RoundedCornerImage headImage;
		TextView nameView;
		TextView ageView;
		TextView timeView;
		TextView contentView;
		TextView msgCountView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoicerContactViewHolder holder;
		if (convertView == null) {
			holder = new VoicerContactViewHolder();
			convertView = inflater.inflate(R.layout.item_voicer_contact, null);
			holder.headArea = convertView.findViewById(R.id.voicer_contact_head_area);
			holder.headImage = (RoundedCornerImage) convertView
					.findViewById(R.id.voicer_contact_head_image);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.voicer_contact_name);
			holder.ageView = (TextView) convertView
					.findViewById(R.id.voicer_contact_age);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.voicer_contact_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.voicer_contact_content);
			// This adapter is attached once per inflated row as the shared click listener; the uid
			// tag tells onClick which contact was tapped.
			holder.headArea.setOnClickListener(this);
			holder.msgCountView = (TextView) convertView
					.findViewById(R.id.voicer_contact_msg_count);
			convertView.setTag(holder);
		} else {
			holder = (VoicerContactViewHolder) convertView.getTag();
		}

		VoicerListData voicer = voicers.get(position);
		// Reset on every bind so a recycled row reports its current contact, not the one it showed
		// before.
		holder.headArea.setTag(voicer.getUid());
		holder.headImage.setImageResource(R.drawable.default_voice_head);
		imageLoader.display(holder.headImage, voicer.getAvatar(), listView);
		holder.nameView.setText(voicer.getUsername());
		// uid 2 hides the age badge and gets its own placeholder text when it has no messages. An
		// age of -1 is shown as "0".
		if(voicer.getUid() == 2){
			holder.ageView.setVisibility(View.GONE);
		}else{
			holder.ageView.setVisibility(View.VISIBLE);
			if(voicer.getAge() == -1){
				holder.ageView.setText("0");
			}else{
				holder.ageView.setText(String.valueOf(voicer.getAge()));
			}
		}
		if(voicer.getGender() == 1){
			holder.ageView.setBackgroundResource(R.drawable.community_reply_list_man24_24);
		}else{
			holder.ageView.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
		}

		// The store is queried only when getNews returns 1; any other value gives 0, which hides
		// the badge.
		int msgCount = voicer.getNews() == 1 ? MessageStore.getInstance().countUnreadByUid(
				voicer.getUid()) : 0;
		if (msgCount == 0) {
			holder.msgCountView.setVisibility(View.GONE);
		} else {
			holder.msgCountView.setVisibility(View.VISIBLE);
			holder.msgCountView.setText(String.valueOf(msgCount));
		}

		IMMessage msg = MessageStore.getInstance().findLatestByUid(
				voicer.getUid());
		if (msg != null) {
			// Message type "3" shows a fixed label instead of its content. Text not already
			// starting with "[" is wrapped in brackets, e.g. "hi" becomes "[hi]".
			String content = msg.getMsgType().equals("3") ? "图片" : msg
					.getContent();
			if (!content.startsWith("[")) {
				content = "[" + content + "]";
			}

			holder.timeView.setText(formatTime(msg.getSendTime()));
			holder.contentView.setText(content);
		}else{
			if(voicer.getUid() == 2){
				holder.timeView.setText("有不懂的都可以咨询我哦");
			}else{
				holder.timeView.setText("没有聊天记录");
			}
			holder.contentView.setText("");
		}

		return convertView;
	}

	public String formatTime(long timestamp) {
		// Takes the absolute difference in seconds, so a timestamp ahead of server time is treated
		// like one behind it. E.g. 90061 s splits into 1 day, 1 hour, 1 minute and 1 second.
		int offset = (int) Math.abs(((SystemConfig.getInstance()
				.getCurrentServerTime() - timestamp) / 1000));
		int days = offset / (24 * 3600);
		int hours = ((offset % (24 * 3600)) / 3600);
		int minutes = ((offset % 3600)) / 60;
		int seconds = offset % 60;

		// The largest nonzero unit wins, so 90061 s gives the one-day text. Over 5 days is capped
		// at the 5-day text, and under 5 seconds gives the fixed "刚刚" text.
		if (days > 5) {
			return "5天前";
		} else if (days > 0) {
			return days + "天前";
		} else if (hours > 0) {
			return hours + "小时前";
		} else if (minutes > 0) {
			return minutes + "分钟前";
		} else if (seconds < 5) {
			return "刚刚";
		} else {
			return seconds + "秒前";
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.voicer_contact_head_area:
			// Holds the uid set in getView, boxed as an Integer.
			int uid = (Integer)v.getTag();
			if(listener != null){
				listener.onItemHeadClick(uid);
			}
			break;
		}
	}
	
	public void setItemHeadClickListener(ItemHeadClickListener listener){
		this.listener = listener;
	}
}
