/*
 * Renders the comments of one reply thread as rows, each with an author title line and the message
 * text. The title format depends on whether the comment answers another user. Rows are recycled
 * through a holder stored in the view's tag, and a null list shows as empty.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MoreCommentResult;

import java.util.List;

public class ReplyDetailAdapter extends BaseAdapter {
	private List<MoreCommentResult.CommentInfo> comments;
	private LayoutInflater inflater;

	public ReplyDetailAdapter(Context context, List<MoreCommentResult.CommentInfo> comments) {
		this.inflater = LayoutInflater.from(context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyDetailHolder replyDetailHolder;
		// A new row is inflated and its two text views cached; recycled rows skip this and take
		// the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_reply_detail_item,
					null);

			replyDetailHolder = new ReplyDetailHolder();

			replyDetailHolder.titleText = (TextView) convertView
					.findViewById(R.id.reply_detail_item_title);
			replyDetailHolder.contentText = (TextView) convertView
					.findViewById(R.id.reply_detail_item_content);

			convertView.setTag(replyDetailHolder);
		} else {
			replyDetailHolder = (ReplyDetailHolder) convertView.getTag();
		}

		MoreCommentResult.CommentInfo comment = comments.get(position);
		// A sparentid of 0 marks a top-level comment, titled "Author：". Any other value adds the
		// replied-to author: if A answers B, the title becomes "A@B：".
		if (comment.getSparentid() == 0) {
			// 不是回复别人的评论
			replyDetailHolder.titleText.setText(comment.getAuthor() + "：");
		} else {
			// 已经回复给别人
			replyDetailHolder.titleText.setText(comment.getAuthor() + "@"
					+ comment.getReplyAuthor() + "：");
		}
		// The message is set on every bind, so a recycled row never keeps the previous comment's
		// text.
		replyDetailHolder.contentText.setText(comment.getMessage());

		return convertView;
	}

	/**
	 * Caches the title and content views for reuse when rows are recycled.
	 */
	private static class ReplyDetailHolder {
		private TextView titleText;
		private TextView contentText;
	}

}
