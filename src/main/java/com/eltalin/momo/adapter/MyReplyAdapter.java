/*
 * Lists the user's replies, each row showing an avatar, author, dateline, message, subject and
 * fname value. getView inflates the message-row layout once and caches its six views in a holder
 * stored as the row's tag. On each bind it refills them from the MyReplyInfo at that position.
 * Avatars load through the shared ImageLoader, which is also given the list view passed to the
 * constructor.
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
import com.eltalin.momo.model.entry.MyReplyResult.MyReplyInfo;

import java.util.List;

/**
 * 我的回帖的Adapter
 */
public class MyReplyAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private List<MyReplyInfo> replies;
	private ListView listView;

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param replies
	 *            回复的数据
	 * @param listView
	 */
	public MyReplyAdapter(Context context, List<MyReplyInfo> replies,
			ListView listView) {
		imageLoader = ImageLoader.getInstance();
		this.replies = replies;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reads as empty here, while the lookup methods expect it to be set.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public MyReplyInfo getReply(int position) {
		// Typed lookup used by getItem and getView; positions outside the list throw from
		// List.get.
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder = null;
		if (convertView == null) {
			holder = new ReplyViewHolder();
			convertView = inflater.inflate(R.layout.list_msg_item, null);

			holder.head = (ImageView) convertView.findViewById(R.id.msg_item_head);
			holder.nickname = (TextView) convertView.findViewById(R.id.msg_item_nickname);
			holder.time = (TextView) convertView.findViewById(R.id.msg_item_timer);
			holder.replyPost = (TextView) convertView.findViewById(R.id.msg_item_reply_post);
			holder.replyContent = (TextView) convertView.findViewById(R.id.msg_item_reply_content);
			holder.postTheme = (TextView) convertView.findViewById(R.id.msg_item_reply_post_theme);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		MyReplyInfo reply = getReply(position);

		imageLoader.display(holder.head, reply.getAvatar(), listView);
		holder.nickname.setText(reply.getAuthor());
		// The dateline is shown exactly as the string the model returns, with no formatting here.
		holder.time.setText(reply.getDateline());
		// Views are filled by getter, not by view name: replyPost gets the message, replyContent
		// the subject and postTheme the fname value.
		holder.replyPost.setText(reply.getMessage());
		holder.replyContent.setText(reply.getSubject());
		holder.postTheme.setText(reply.getFname());

		return convertView;
	}

	private static class ReplyViewHolder {

		private ImageView head;
		private TextView nickname;
		private TextView time;
		private TextView replyPost;
		private TextView replyContent;
		private TextView postTheme;
	}
}
