/*
 * Shows circle posts in a list. Each post row carries an avatar, five gender-dependent badges, its
 * text with a colored #subject# prefix, an optional audio row, either a poll summary or the first
 * attached image, and reply and praise counts. The adapter is also the click listener for the
 * player, praise count, avatar and expand views. getView stores a position, user id or target
 * TextView in each clicked view's tag, and onClick reads it back and forwards the event to the
 * TopicActionListener given through setListener. After a successful praise the adapter marks the
 * post itself, so the new state shows when the row is next bound.
 */
package com.eltalin.momo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;
import com.eltalin.momo.model.entry.CirclePostListResult.PostList.BadgeList;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

/**
 * 当前话题适配器
 * 
 */
public class CurrentTopicAdapter extends BaseAdapter implements OnClickListener {

	private LayoutInflater inflater;
	/**
	 * Every image request goes through this single shared loader, with listView passed along on
	 * each call.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int subjectColor;
	private List<PostList> posts;
	private ListView listView;
	/**
	 * May stay null. Each callback site checks it before calling.
	 */
	private TopicActionListener listener;


	@Override
	public Object getItem(int position) {
		return getPost(position);
	}


	public CurrentTopicAdapter(Context context, List<PostList> posts, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.posts = posts;
		this.listView = listView;
		initColors(context);
	}


	private void initColors(Context context) {
		subjectColor = context.getResources().getColor(R.color.color_global_9);
	}


	@Override
	public int getCount() {
		return posts.size();
	}


	public PostList getPost(int position) {
		return posts.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurrentTopicViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CurrentTopicViewHolder();
			convertView = inflater.inflate(R.layout.item_current_topic, null);
			viewHolder.avatar = (RoundedCornerImage) convertView.findViewById(R.id.head_current_topic_head_icon);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.head_current_topic_nickname);
			viewHolder.age = (TextView) convertView.findViewById(R.id.current_topic_age);
			viewHolder.badge1 = (ImageView) convertView.findViewById(R.id.item_current_topic_icon_1);
			viewHolder.badge2 = (ImageView) convertView.findViewById(R.id.item_current_topic_icon_2);
			viewHolder.badge3 = (ImageView) convertView.findViewById(R.id.item_current_topic_icon_3);
			viewHolder.badge4 = (ImageView) convertView.findViewById(R.id.item_current_topic_icon_4);
			viewHolder.badge5 = (ImageView) convertView.findViewById(R.id.item_current_topic_icon_5);
			viewHolder.time = (TextView) convertView.findViewById(R.id.head_current_topic_starttime);
			viewHolder.content = (TextView) convertView.findViewById(R.id.head_current_topic_content);
			viewHolder.expand = (TextView) convertView.findViewById(R.id.head_current_topic_expand);
			// Click listeners are attached once, when the row is created. The per-position data
			// they need is refreshed in the tags on every bind.
			viewHolder.expand.setOnClickListener(this);
			viewHolder.voteLayout = (LinearLayout) convertView.findViewById(R.id.item_current_topic_vote_layout);
			viewHolder.voteAmount = (TextView) convertView.findViewById(R.id.item_current_topic_vote_amount);
			viewHolder.topicLayout = (RelativeLayout) convertView.findViewById(R.id.head_current_topic_layout);
			viewHolder.player = (ImageView) convertView.findViewById(R.id.head_current_topic_player);
			viewHolder.playerDuration = (TextView) convertView.findViewById(R.id.head_current_topic_player_duration);
			viewHolder.progress = (ProgressBar) convertView.findViewById(R.id.head_current_topic_progress);
			viewHolder.showImage = (ImageView) convertView.findViewById(R.id.item_current_topic_show_image);
			viewHolder.replyNum = (TextView) convertView.findViewById(R.id.item_current_topic_reply_num);
			viewHolder.praiseNum = (TextView) convertView.findViewById(R.id.item_current_topic_praise_num);
			viewHolder.praiseNum.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CurrentTopicViewHolder) convertView.getTag();
		}

		final PostList currentPost = getPost(position);
		if (currentPost == null) {
			return convertView;
		}

		// The default head is set first, so a recycled row does not keep the previous user's
		// avatar while the loader fetches the new one.
		viewHolder.avatar.setImageResource(R.drawable.default_head);
		this.imageLoader.display(viewHolder.avatar, currentPost.getAvatar(), this.listView);
		viewHolder.nickname.setText(currentPost.getAuthor());
		viewHolder.age.setText(String.valueOf(currentPost.getAge()));
		// badgeList is read without a null check whenever gender is 1 or 2.
		final BadgeList badgeList = currentPost.getBadgeList();

		// For gender 1, each of the five badges is shown with its own image only when its counter
		// is nonzero, and hidden when it is 0.
		if (currentPost.getGender() == 1) {
			if (badgeList.getTotaltime() == 0) {
				viewHolder.badge1.setVisibility(View.GONE);
			} else {
				viewHolder.badge1.setVisibility(View.VISIBLE);
				viewHolder.badge1.setImageResource(R.drawable.my_profile_famous);
			}

			if (badgeList.getMoney() == 0) {
				viewHolder.badge2.setVisibility(View.GONE);
			} else {
				viewHolder.badge2.setVisibility(View.VISIBLE);
				viewHolder.badge2.setImageResource(R.drawable.my_profile_new_type);
			}

			if (badgeList.getCallsayutotal1() == 0) {
				viewHolder.badge3.setVisibility(View.GONE);
			} else {
				viewHolder.badge3.setVisibility(View.VISIBLE);
				viewHolder.badge3.setImageResource(R.drawable.my_profile_stars);
			}

			if (badgeList.getCallsayutotal2() == 0) {
				viewHolder.badge4.setVisibility(View.GONE);
			} else {
				viewHolder.badge4.setVisibility(View.VISIBLE);
				viewHolder.badge4.setImageResource(R.drawable.my_profile_level);
			}

			if (badgeList.getCallsayutotal3() == 0) {
				viewHolder.badge5.setVisibility(View.GONE);
			} else {
				viewHolder.badge5.setVisibility(View.VISIBLE);
				viewHolder.badge5.setImageResource(R.drawable.my_profile_diamond);
			}
		} else if (currentPost.getGender() == 2) {
			if (badgeList.getIs_goodseiyuu() == 0) {
				viewHolder.badge1.setVisibility(View.GONE);
			} else {
				viewHolder.badge1.setVisibility(View.VISIBLE);
				viewHolder.badge1.setImageResource(R.drawable.my_profile_local_tyrants);
			}

			if (badgeList.getGrade() == 0) {
				viewHolder.badge2.setVisibility(View.GONE);
			} else {
				viewHolder.badge2.setVisibility(View.VISIBLE);
				viewHolder.badge2.setImageResource(R.drawable.my_profile_buddha);
			}

			if (badgeList.getVoiceLv() == 0) {
				viewHolder.badge3.setVisibility(View.GONE);
			} else {
				viewHolder.badge3.setVisibility(View.VISIBLE);
				viewHolder.badge3.setImageResource(R.drawable.my_profile_best);
			}

			if (badgeList.getHaoLv() == 0) {
				viewHolder.badge4.setVisibility(View.GONE);
			} else {
				viewHolder.badge4.setVisibility(View.VISIBLE);
				viewHolder.badge4.setImageResource(R.drawable.my_profile_thousand);
			}

			if (badgeList.getNewuser() == 0) {
				viewHolder.badge5.setVisibility(View.GONE);
			} else {
				viewHolder.badge5.setVisibility(View.VISIBLE);
				viewHolder.badge5.setImageResource(R.drawable.my_profile_ten_thousand);
			}
		}

		viewHolder.time.setText(currentPost.getDateline());
		// The author id is stored as the avatar's tag. onClick unboxes it as an Integer for
		// onAvatarClick.
		viewHolder.avatar.setTag(currentPost.getAuthorid());
		viewHolder.avatar.setOnClickListener(this);
		final String subject = currentPost.getSubject();
		// Example: subject "Cats" becomes "#Cats#". A null or empty subject gives "", so no prefix
		// is colored.
		final String subjectCopy = TextUtils.isEmpty(subject) ? "" : "#" + subject + "#"; // 话题文本
		final String content = currentPost.getMessage(); // 回复主体文本
		final SpannableString ss = buildContentSpan(subjectCopy, content); // 生成富文本

		viewHolder.content.setText(ss);
		final int contentLength = ss.length();
		// The first check counts characters of the whole string, #subject# included. A text of 80
		// characters shows the expand button and one of 75 hides it. The line-based decision
		// happens later, in toggleExpand.
		if (contentLength <= 75) {
			viewHolder.expand.setVisibility(View.GONE);
		} else {
			viewHolder.expand.setVisibility(View.VISIBLE);
			// The tag links the button to its content view, which onClick hands to toggleExpand.
			viewHolder.expand.setTag(viewHolder.content);
		}

		final String audio = currentPost.getAttachmentV();
		// An empty or missing audio attachment hides the whole player row.
		if (TextUtils.isEmpty(audio)) {
			viewHolder.topicLayout.setVisibility(View.GONE);
		} else {
			viewHolder.topicLayout.setVisibility(View.VISIBLE);
			// The player's tag is the row position, passed to onPlayClick. The progress bar and
			// duration get tags such as "progress-3" and "duration-3" for row 3, so each row's
			// tags are distinct.
			viewHolder.player.setTag(Integer.valueOf(position));
			viewHolder.progress.setTag("progress-" + position);
			viewHolder.playerDuration.setTag("duration-" + position);
			viewHolder.player.setOnClickListener(this);
			viewHolder.playerDuration.setText(String.valueOf(currentPost.getSoundLength()));
		}

		// With isPoll 0 only the first attached image is shown. setImageResource(0) clears any
		// bitmap left from a recycled row before the async load. With isPoll 1 the vote count
		// replaces the image.
		if (currentPost.getIsPoll() == 0) {
			viewHolder.voteLayout.setVisibility(View.GONE);
			List<String> images = currentPost.getAttachmentL();
			if (images != null && !images.isEmpty()) {
				viewHolder.showImage.setVisibility(View.VISIBLE);
				viewHolder.showImage.setImageResource(0);
				this.imageLoader.display(viewHolder.showImage, images.get(0), this.listView);
			} else {
				viewHolder.showImage.setVisibility(View.GONE);
			}
		} else if (currentPost.getIsPoll() == 1) {
			viewHolder.voteLayout.setVisibility(View.VISIBLE);
			viewHolder.voteAmount.setText("已有" + currentPost.getPollNum() + "人参与投票");
			viewHolder.showImage.setVisibility(View.GONE);
		}

		viewHolder.replyNum.setText(String.valueOf(currentPost.getCountComment()));
		// The position tag lets onClick find the post in posts.
		viewHolder.praiseNum.setTag(Integer.valueOf(position));
		viewHolder.praiseNum.setText(String.valueOf(currentPost.getCountAuthor()));
		// A pink thumb marks posts with isrecommends equal to 1, the same flag onClick checks
		// before allowing another praise.
		if (currentPost.getIsrecommends() == 1) {
			viewHolder.praiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
		} else {
			viewHolder.praiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up, 0, 0, 0);
		}

		return convertView;
	}


	/**
	 * 构造一个富文本
	 * 
	 * @param subject 话题文本
	 * @param content 回复主体文本
	 */
	private SpannableString buildContentSpan(String subject, String content) {
		SpannableString ss = new SpannableString(subject + content);
		// Only the prefix is colored. An empty subject makes this a zero-length span.
		ss.setSpan(new ForegroundColorSpan(this.subjectColor), 0, subject.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}


	@SuppressLint("NewApi")
	private void toggleExpand(TextView textView, TextView expand) {
		// This decision uses the rendered line count. With three lines or fewer the button is
		// hidden. Otherwise the button's own label records the state: "展开全部" lifts the limit to
		// the current line count and switches the label to "收起", and any other label caps the text
		// at 3 lines again.
		int lineCount = textView.getLineCount();
		if (lineCount <= 3) {
			expand.setVisibility(View.GONE);
		} else {
			expand.setVisibility(View.VISIBLE);
			final String flag = expand.getText().toString();
			if (flag.equals("展开全部")) {
				expand.setText("收起");
				textView.setMaxLines(textView.getLineCount());
			} else {
				expand.setText("展开全部");
				textView.setMaxLines(3);
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id, and each branch relies on the tag type getView set:
		// Integer for player, praise and avatar, and TextView for expand.
		switch (v.getId()) {
		case R.id.head_current_topic_player:
			final int childAt = (Integer) v.getTag();
			if (listener != null) {
				listener.onPlayClick(childAt);
			}
			break;
		case R.id.item_current_topic_praise_num:
			final Integer pos = (Integer) v.getTag();
			PostList post = getPost(pos);
			// A post already marked as praised only shows a toast and never reaches the listener.
			if (post.getIsrecommends() == 1) {
				ToastUtil.showToast("您已经点过赞了");
			} else {
				final TextView textView = (TextView) v;
				// The local count goes up by one and the flag is set only when a listener exists
				// and returns true. Later clicks on the same post then hit the toast branch.
				if (listener != null && listener.onPraiseClick(post.getTid(), textView)) {
					post.setCountAuthor(post.getCountAuthor() + 1);
					post.setIsrecommends(1);
				}
			}
			break;
		case R.id.head_current_topic_head_icon:
			int uid = (Integer) v.getTag();
			if (listener != null) {
				listener.onAvatarClick(uid);
			}
			break;
		case R.id.head_current_topic_expand:
			final TextView textView = (TextView) v.getTag();
			toggleExpand(textView, (TextView) v);
			break;
		}

	}


	/**
	 * Can be called at any time. Clicks that arrive before it is set are dropped, except expand
	 * and the praised toast.
	 */
	public void setListener(TopicActionListener listener) {
		this.listener = listener;
	}

	public interface TopicActionListener {

		/**
		 * The return value decides whether the adapter records the praise in its PostList.
		 */
		public boolean onPraiseClick(int postId, TextView view);

		public void onPlayClick(int index);
		
		public void onAvatarClick(int userId);
	}

	/**
	 * Holds the views found once per inflated row, so binding avoids repeated lookups.
	 */
	static class CurrentTopicViewHolder {
		private RoundedCornerImage avatar;
		private TextView nickname;
		private TextView age;
		private TextView time;
		private TextView content;
		private TextView expand;
		private LinearLayout voteLayout;
		private TextView voteAmount;
		private ImageView badge1, badge2, badge3, badge4, badge5;
		private RelativeLayout topicLayout;
		private ImageView player;
		private TextView playerDuration;
		private ProgressBar progress;
		private ImageView showImage;
		private TextView replyNum, praiseNum;
	}

}
