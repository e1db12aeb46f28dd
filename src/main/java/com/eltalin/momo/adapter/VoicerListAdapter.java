/*
 * Lists voice-chat hosts. Each row shows an avatar, a name, an age badge colored by gender, a
 * per-minute tariff, a signature, the sample voice length, online text, and badges that show or
 * hide according to integer flags. Only the play area and the call button are clickable. Both
 * carry their row position as an Integer tag, and onClick forwards them to the listener inherited
 * from CallbackAdapter. The wave view and the play icon get string tags built from the position.
 * Rows are recycled through a holder stored in the view's tag.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.VoicerListData;

import java.util.List;

/**
 * 陪聊列表适配器
 * 
 */
public class VoicerListAdapter extends CallbackAdapter implements
		View.OnClickListener {

	private List<VoicerListData> voicers;
	private LayoutInflater inflater;
	/**
	 * Declared as a ViewGroup but set from the ListView argument. It is passed with each avatar
	 * load.
	 */
	private ViewGroup listView;

	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public VoicerListAdapter(Context context, List<VoicerListData> datas,
			ListView listView) {
		inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.voicers = datas;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoicerHolder voicerHolder;
		if (convertView == null) {
			voicerHolder = new VoicerHolder();
			convertView = inflater
					.inflate(R.layout.seiyu_list_temporary_item, null);
			voicerHolder.voiceLength = (TextView) convertView
					.findViewById(R.id.voice_long);
			voicerHolder.blinkView = (ImageView) convertView
					.findViewById(R.id.blink_temp_anim);
			voicerHolder.playLayout = convertView
					.findViewById(R.id.voice_play_layout);
			voicerHolder.playIcon = (ImageView) convertView
					.findViewById(R.id.voice_play_icon);
			voicerHolder.avatar = (ImageView) convertView
					.findViewById(R.id.seiyu_temp_avatar);
			voicerHolder.nameText = (TextView) convertView
					.findViewById(R.id.seiyu_temp_name);
			voicerHolder.ageText = (TextView) convertView
					.findViewById(R.id.seiyu_temp_age);
			voicerHolder.famousLabel = convertView
					.findViewById(R.id.famous_seiyu_temp_label);
			voicerHolder.newUserBadge = convertView
					.findViewById(R.id.seiyu_temp_new_user);
			voicerHolder.connectBadge = convertView
					.findViewById(R.id.seiyu_temp_height_connect);
			voicerHolder.levelBadge = convertView
					.findViewById(R.id.seiyu_temp_height_level);
			voicerHolder.evaluateBadge = convertView
					.findViewById(R.id.seiyu_temp_height_evaluate);
			voicerHolder.onlineTimeText = (TextView) convertView
					.findViewById(R.id.seiyu_temp_online_time);
			voicerHolder.signatureText = (TextView) convertView
					.findViewById(R.id.seiyu_temp_personal_signature);
			voicerHolder.calloutButton = convertView
					.findViewById(R.id.seiyu_temp_callout);
			voicerHolder.tariffText = (TextView) convertView
					.findViewById(R.id.seiyu_temp_trariff);

			// Handlers are attached once at inflation; the positions they report come from the
			// tags rewritten on every bind.
			voicerHolder.calloutButton.setOnClickListener(this);
			voicerHolder.playLayout.setOnClickListener(this);

			convertView.setTag(voicerHolder);
		} else {
			voicerHolder = (VoicerHolder) convertView.getTag();
		}
		
		// String tags are rebuilt on every bind because recycled rows change position. For
		// example, position 4 tags the wave view "blinkAnim_4" and the play icon "blinkIcon_4".
		voicerHolder.blinkView.setTag("blinkAnim_"
				+ position);
		voicerHolder.playIcon.setTag("blinkIcon_"
				+ position);
		// Boxed Integer tags are what onClick casts back to read the position.
		voicerHolder.playLayout.setTag(Integer.valueOf(position));
		voicerHolder.calloutButton.setTag(Integer.valueOf(position));
		
		VoicerListData data = voicers.get(position);
		voicerHolder.tariffText.setText(data.getVoiceTariff() + "U币/分");
		// A null or empty signature falls back to the placeholder "暂无个性签名".
		if (data.getSuggest() != null && !data.getSuggest().isEmpty()) {
			voicerHolder.signatureText.setText(data.getSuggest());
		} else {
			voicerHolder.signatureText.setText("暂无个性签名");
		}
		// The default head image is set before the async load, so a recycled row does not show the
		// previous host's avatar.
		voicerHolder.avatar.setImageResource(R.drawable.default_voice_head);
		imageLoader.display(voicerHolder.avatar, data.getAvatar(), listView);
		voicerHolder.nameText.setText(data.getUsername());
		// 年龄为-1时显示0
		if (data.getAge() == -1) {
			voicerHolder.ageText.setText("0");
		} else {
			voicerHolder.ageText.setText(String.valueOf(data.getAge()));
		}
		if (data.getGender() == 1) {// 男
			voicerHolder.ageText
					.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
		} else {// 女
			voicerHolder.ageText.setBackgroundResource(R.drawable.making_a_list_gender2_1);
		}

		// The seconds are followed by two apostrophes; for example, 15 shows as "15''".
		voicerHolder.voiceLength.setText(data.getVoiceSeconds() + "''");

		// Each badge shows only when its flag is exactly 1. Any other value sets GONE, so the
		// badge takes no layout space.
		applyVisibility(data.getGoodseiyuu(), voicerHolder.famousLabel);
		applyVisibility(data.getNewUser(), voicerHolder.newUserBadge);
		applyVisibility(data.getVoiceLv(), voicerHolder.connectBadge);
		applyVisibility(data.getUserLv(), voicerHolder.levelBadge);
		applyVisibility(data.getHaoLv(), voicerHolder.evaluateBadge);
		voicerHolder.onlineTimeText.setText(data.getIsOnline());

		return convertView;
	}

	/**
	 * Sets visibility on every bind, so a badge shown for an earlier row is hidden again when its
	 * view is recycled.
	 */
	private void applyVisibility(int mark, View view) {
		if (mark == 1) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	static class VoicerHolder {
		// 头像
		private ImageView avatar;
		// 名字
		private TextView nameText;
		// 配音时长
		private TextView voiceLength;
		// 音波，闪动
		private ImageView blinkView;
		// 按钮
		private View playLayout;
		// 播放/暂停
		private ImageView playIcon;
		// 声优年龄
		private TextView ageText;
		// 优质声优的标签
		private View famousLabel;
		// 是否是新人
		private View newUserBadge;
		// 接通率
		private View connectBadge;
		// 声优等级
		private View levelBadge;
		// 好评率
		private View evaluateBadge;
		// 在线时间
		private TextView onlineTimeText;
		// 个性签名
		private TextView signatureText;
		// 呼叫
		private View calloutButton;
		// 资费
		private TextView tariffText;
	}

	@Override
	public void onClick(View v) {
		// Only the play area and the call button have this adapter as their click handler. Both
		// carry an Integer position tag, so the casts below match what getView stored.
		int btnId = v.getId();
		switch (btnId) {
		case R.id.voice_play_layout:
			if (listener != null) {
				listener.onPlayClicked((Integer) v.getTag());
			}
			break;
		case R.id.seiyu_temp_callout:
			if (listener != null) {
				// The call button reports through onItemHeld, passing the row position. If no
				// listener is set, the click is ignored.
				listener.onItemHeld((Integer) v.getTag());
			}
			break;

		}
	}
}
