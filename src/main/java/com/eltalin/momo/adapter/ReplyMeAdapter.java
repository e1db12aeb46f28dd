/*
 * Lists received replies. Each row shows avatar, nickname, time, message, subject, forum name, and
 * an age badge whose background depends on gender. listType is fixed in the constructor; type 3
 * tints the reply content text with a highlight color. Avatars load through the shared
 * ImageLoader, which is also given the list view.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.ReplyMeResult;

import java.util.List;

/**
 *
 * 回复我的(收到的信息)
 */
public class ReplyMeAdapter extends BaseAdapter implements View.OnClickListener {

	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private LayoutInflater inflater;
	/**
	 * The list view is passed along with each avatar load to ImageLoader.display.
	 */
	private ListView listView;
	private List<ReplyMeResult.ReplymeInfo> items;
	private OnReplyMeActionListener listener;
	/**
	 * Set once in the constructor and only compared with 3, when a row is inflated.
	 */
	private int listType;
	/**
	 * Resolved from resources once in the constructor, not on every row.
	 */
	private int highlightColor;

	public ReplyMeAdapter(Context context, List<ReplyMeResult.ReplymeInfo> items,
			ListView listView, int listType) {
		this.items = items;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		this.listType = listType;
		highlightColor = context.getResources().getColor(
				R.color.color_global_9);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}

	/**
	 * A typed accessor; getItem delegates to it, and so does getView.
	 */
	public ReplyMeResult.ReplymeInfo getInfo(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyMeHolder holder;
		if (convertView == null) {
			holder = new ReplyMeHolder();
			convertView = inflater.inflate(R.layout.list_msg_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.msg_item_head);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.msg_item_nickname);
			holder.timer = (TextView) convertView
					.findViewById(R.id.msg_item_timer);
			holder.replyPost = (TextView) convertView
					.findViewById(R.id.msg_item_reply_post);

			holder.replyContent = (TextView) convertView
					.findViewById(R.id.msg_item_reply_content);
			holder.replyPostTheme = (TextView) convertView
					.findViewById(R.id.msg_item_reply_post_theme);

			holder.age = (TextView) convertView.findViewById(R.id.msg_item_age);

			// The tint is applied only when a row is inflated. This is enough because listType
			// never changes after construction, so recycled rows already carry the right color.
			if (listType == 3)
				holder.replyContent.setTextColor(highlightColor);

			convertView.setTag(holder);
		} else {
			holder = (ReplyMeHolder) convertView.getTag();
		}

		// Every bound field is overwritten here, so recycled rows show no leftover data.
		ReplyMeResult.ReplymeInfo info = getInfo(position);
		imageLoader.display(holder.avatar, info.getAvatar(), listView);
		holder.nickname.setText(info.getAuthor());
		holder.timer.setText(info.getDateline());
		holder.replyPost.setText(info.getMessage());
		holder.replyContent.setText(info.getSubject());
		holder.replyPostTheme.setText(info.getFname());
		// An age of -1 is shown as "0"; any other value is printed as is, for example 25 gives
		// "25".
		if (info.getAge() == -1) {
			holder.age.setText("0");
		} else {
			holder.age.setText(String.valueOf(info.getAge()));
		}
		// Gender 1 selects the male badge background; every other value selects the other
		// background.
		if (info.getGender() == 1) {
			holder.age.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
		} else {
			holder.age.setBackgroundResource(R.drawable.making_a_list_gender2_1);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private static class ReplyMeHolder {
		private ImageView avatar;
		private TextView nickname;
		private TextView timer;
		private TextView replyPost;
		private TextView replyContent;
		private TextView replyPostTheme;
		private TextView age;
	}

	public interface OnReplyMeActionListener {
		public void onReplyClick(int position);

		public void onDetailClick(int position);
	}

	public void setOnReplyMeActionListener(OnReplyMeActionListener listener) {
		this.listener = listener;
	}

}
