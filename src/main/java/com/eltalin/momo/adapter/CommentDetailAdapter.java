/*
 * Turns each comment into one TextView holding a single styled string. getView reuses a tagged
 * view holder and picks the joining text, depending on whether the comment replies to someone. It
 * passes the pieces to buildCommentSpan, which joins them and lays color, size and image spans
 * over computed character offsets. Colors, text sizes and the gap width are read once in the
 * constructor and shared by every row.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MoreCommentResult.CommentInfo;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.xys.view.DrawableSpan;

import java.util.List;

/**
 * 更多评论适配器
 * 
 */
public class CommentDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The list is stored by reference. getCount and getComment read it with no null check, so it
	 * must be non-null.
	 */
	private List<CommentInfo> comments;
	private Context context;
	/**
	 * 12dp converted to pixels by DisplayUtil. This is the width of the invisible drawable that
	 * pushes the time away from the message.
	 */
	private int iconWidth; // 时间前留白宽度
	private int replyTextColor; // 时间文本颜色
	private int authorColor; // 用户名颜色
	private int messageColor; // 消息颜色
	private int replyTextSize; // 时间文本大小
	private int nameTextSize; // 用户名及消息文本大小
	@SuppressWarnings("unused")
	private int mode;


	@Override
	public Object getItem(int position) {
		return getComment(position);
	}


	public CommentDetailAdapter(Context context, List<CommentInfo> comments, int mode) {
		// Resources are loaded first, so every color and size field is set before any row is
		// built.
		initResources(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		this.mode = mode;
	}


	/**
	 * 初始化引用的资源
	 */
	private void initResources(Context context) {
		replyTextColor = context.getResources().getColor(R.color.color_global_4);
		authorColor = context.getResources().getColor(R.color.color_global_9);
		messageColor = context.getResources().getColor(R.color.color_global_2);
		replyTextSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_global_20);
		nameTextSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_global_24);
		iconWidth = DisplayUtil.dpToPx(12.0F);
	}


	@Override
	public int getCount() {
		return comments.size();
	}


	public CommentInfo getComment(int position) {
		return comments.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentDetailViewHolder();
			convertView = inflater.inflate(R.layout.list_detail_comments_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.item_commentator_content_details);
			// The holder rides on the row view, so a recycled view skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (CommentDetailViewHolder) convertView.getTag();
		}

		final CommentInfo comment = getComment(position);
		if (comment == null) {
			// A null entry returns the view without rebinding its text.
			return convertView;
		}

		final String author = comment.getAuthor();
		final int ismy = comment.getIsmy();
		final String reply = comment.getReplyAuthor();
		final String message = comment.getMessage();
		final String time = comment.getDateline();

		String concat01 = "回复";
		String concat02 = message;
		// With no reply target the text reads author, ": ", message. With one it reads author,
		// "回复", reply author, ": ", message. Either way the colon ends up in a range colored with
		// messageColor.
		if (TextUtils.isEmpty(reply)) {
			concat01 = ": ";
		} else {
			concat02 = ": " + message;
		}
		final SpannableString ss = buildCommentSpan(author, ismy, concat01, reply, concat02, time);
		holder.text.setText(ss);

		return convertView;
	}


	/**
	 * 构造评论的富文本
	 */
	private SpannableString buildCommentSpan(String name, int ismy, String concat01, String reply, String concat02,
			String time) {

		String concat = "";
		// A null reply becomes "", so its length is 0 and the reply-author color span covers
		// nothing. name and time get no such guard, so they must be non-null.
		if (reply == null) {
			reply = "";
		}
		if (ismy == 1) {
			// These four characters are the range the DrawableSpan covers, so the poster icon
			// stands in for them. When ismy is not 1 that range is empty.
			concat = "****";
		}
		// 时间前的一个占位字符由留白 ImageSpan 覆盖
		String content = name + concat + concat01 + reply + concat02 + 1 + time;
		// Example: author "A", reply "B", message "hi", time "t", ismy 0 gives "A回复B: hi1t". The
		// offsets are 1, 1, 3, 4 and 8, the placeholder is at index 8 and the time runs from 9 to
		// 10.
		SpannableString ss = new SpannableString(content);

		final int nameLength = name.length(); // 用户名结束位置
		final int concatStartLength = nameLength + concat.length(); // [****]结束位置
		final int concat02StartLength = concatStartLength + concat01.length(); // 回复[文字]结束位置
		final int replyStartLength = concat02StartLength + reply.length(); // 被回复人文本结束位置
		final int contentStartLength = replyStartLength + concat02.length(); // 回复主体文本结束位置

		ss.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(authorColor), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		Drawable dr = context.getResources().getDrawable(R.drawable.community_original_poster_icon);
		dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		ss.setSpan(new DrawableSpan(dr), nameLength, concatStartLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// One size span runs from after the marker to the end of the message. Three color spans
		// split that range so the reply author shares the author color and the connector and
		// message share the message color.
		ss.setSpan(new AbsoluteSizeSpan(nameTextSize), concatStartLength, contentStartLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(messageColor), concatStartLength, concat02StartLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(authorColor), concat02StartLength, replyStartLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(messageColor), replyStartLength, contentStartLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		final Drawable emptyDrawable = new ShapeDrawable();
		// Zero height and iconWidth width, so the placeholder character is replaced by blank
		// horizontal space.
		emptyDrawable.setBounds(0, 0, iconWidth, 0);
		ss.setSpan(new ImageSpan(emptyDrawable), contentStartLength, contentStartLength + " ".length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// The time starts one character past the message, after the single placeholder covered
		// above.
		final int timeStart = contentStartLength + " ".length();
		ss.setSpan(new AbsoluteSizeSpan(replyTextSize), timeStart, timeStart + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(replyTextColor), timeStart, timeStart + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private class CommentDetailViewHolder {
		TextView text;
	}

}
