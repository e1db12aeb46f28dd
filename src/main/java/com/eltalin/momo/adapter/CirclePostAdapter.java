/*
 * Binds a list of circle posts into recycled card rows and routes taps on a row's avatar, voice
 * play button and praise count back to one CirclePostActionListener. getView inflates
 * item_cardlist once per row view and caches its children in a CirclePostViewHolder kept in the
 * view's tag. On every bind it resets the visibility, text, images and background of each view,
 * because a recycled row still carries the previous post's state. Tapped views carry either an
 * author id or a row position in their tag, and onClick reads it back. A successful praise updates
 * the post model so the next bind shows it as praised.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
 * The adapter is also the click listener for the avatar, play button and praise count of every
 * row, so onClick tells them apart by view id.
 */
public class CirclePostAdapter extends BaseAdapter implements
		View.OnClickListener {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<PostList> posts;
	private LayoutInflater inflater;
	private ListView listView;
	/**
	 * Stays null until setOnCirclePostActionListener is called. While it is null, onClick still
	 * runs but calls back nothing.
	 */
	private CirclePostActionListener listener;

	/**
	 * Keeps a reference to the caller's list, so getCount and getPost read it live. The ListView
	 * is only passed on to imageLoader.display.
	 */
	public CirclePostAdapter(Context context, List<PostList> posts,
			ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.posts = posts;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// Requires a non-null posts list.
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	public PostList getPost(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id changes when posts are inserted or removed ahead
		// of it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CirclePostViewHolder holder = null;
		// Only a freshly inflated row looks up its children. A recycled row gets them back from
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new CirclePostViewHolder();
			convertView = inflater.inflate(R.layout.item_cardlist, null);
			// Remembers the layout's own background before any bind changes it, so a row can be
			// restored after showing a handled post.
			holder.defaultBackground = convertView.getBackground();
			// set status
			holder.statusView = (TextView) convertView.findViewById(R.id.item_cardlist_status);
			// set head icon
			holder.headIconView = (RoundedCornerImage) convertView
					.findViewById(R.id.item_cardlist_head_icon);
			// set nickname
			holder.nameView = (TextView) convertView.findViewById(R.id.item_cardlist_name);
			// set gender icon
			holder.ageView = (TextView) convertView.findViewById(R.id.item_cardlist_age);

			holder.icon1View = (ImageView) convertView
					.findViewById(R.id.item_cardlist_icon_1);
			holder.icon2View = (ImageView) convertView
					.findViewById(R.id.item_cardlist_icon_2);
			holder.icon3View = (ImageView) convertView
					.findViewById(R.id.item_cardlist_icon_3);
			holder.icon4View = (ImageView) convertView
					.findViewById(R.id.item_cardlist_icon_4);
			holder.icon5View = (ImageView) convertView
					.findViewById(R.id.item_cardlist_icon_5);
			holder.startTimeView = (TextView) convertView
					.findViewById(R.id.item_cardlist_starttime);
			holder.playerLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_cardlist_player_layout);
			holder.playerView = (ImageView) convertView
					.findViewById(R.id.item_cardlist_player);
			holder.playerDurationView = (TextView) convertView
					.findViewById(R.id.item_cardlist_player_duration);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.item_cardlist_progress);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_cardlist_content);
			holder.voteLayout = (LinearLayout) convertView
					.findViewById(R.id.item_cardlist_vote_layout);
			holder.voteAmountView = (TextView) convertView
					.findViewById(R.id.item_cardlist_vote_amount);
			holder.showImageView = (ImageView) convertView
					.findViewById(R.id.item_cardlist_show_image);
			holder.replyNumView = (TextView) convertView
					.findViewById(R.id.item_cardlist_reply_num);
			holder.praiseNumView = (TextView) convertView
					.findViewById(R.id.item_cardlist_praise_num);
			// The holder must be stored here, because the else branch casts the tag back to
			// CirclePostViewHolder.
			convertView.setTag(holder);
		} else {
			holder = (CirclePostViewHolder) convertView.getTag();
		}

		PostList post = getPost(position);

		// When the model has a null entry, the view is returned without rebinding.
		if (post != null) {
			String P_T_Icon = post.getThreadIcon();
			// Only the 顶 and 精 markers show the status strip, with the top and elite backgrounds
			// respectively. Any other value hides it.
			if (P_T_Icon.equals("顶") || P_T_Icon.equals("精")) {
				// 如果有通栏,就显示
				holder.statusView.setVisibility(View.VISIBLE);
				if (P_T_Icon.equals("顶")) {
					holder.statusView
							.setBackgroundResource(R.drawable.community_post_list_top);
				} else {
					holder.statusView
							.setBackgroundResource(R.drawable.community_post_list_elite);
				}
			} else {
				holder.statusView.setVisibility(View.GONE);
			}

			// 显示头像
			holder.headIconView.setImageResource(R.drawable.default_head);
			// The default head is set first, so a reused row shows the placeholder rather than the
			// previous avatar until the download finishes.
			imageLoader.display(holder.headIconView, post.getAvatar(),
					listView);
			// 显示名字
			holder.nameView.setText(post.getAuthor());
			// 显示性别和年龄
			holder.ageView.setText(String.valueOf(post.getAge()));
			// 显示成就
			BadgeList badge = post.getBadgeList();

			// 获取性别
			int sex = post.getGender();
			// Gender 2 and gender 1 each map five different badge fields to the five icon slots. A
			// field of 0 hides its slot, any other value shows a fixed drawable. For example, a
			// woman with money 0 hides icon2, while a man with grade 3 shows the buddha icon in
			// that slot.
			if (sex == 2) {
				// 女
				holder.ageView
						.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
				if (badge.getTotaltime() == 0) {
					holder.icon1View.setVisibility(View.GONE);
				} else {
					holder.icon1View.setVisibility(View.VISIBLE);
					holder.icon1View.setImageResource(R.drawable.my_profile_famous);
				}
				if (badge.getMoney() == 0) {
					holder.icon2View.setVisibility(View.GONE);
				} else {
					holder.icon2View.setVisibility(View.VISIBLE);
					holder.icon2View.setImageResource(R.drawable.my_profile_new_type);
				}
				if (badge.getCallsayutotal1() == 0) {
					holder.icon3View.setVisibility(View.GONE);
				} else {
					holder.icon3View.setVisibility(View.VISIBLE);
					holder.icon3View.setImageResource(R.drawable.my_profile_stars);
				}
				if (badge.getCallsayutotal2() == 0) {
					holder.icon4View.setVisibility(View.GONE);
				} else {
					holder.icon4View.setVisibility(View.VISIBLE);
					holder.icon4View.setImageResource(R.drawable.my_profile_level);
				}
				if (badge.getCallsayutotal3() == 0) {
					holder.icon5View.setVisibility(View.GONE);
				} else {
					holder.icon5View.setVisibility(View.VISIBLE);
					holder.icon5View.setImageResource(R.drawable.my_profile_diamond);
				}
			} else if (sex == 1) {
				// 男
				holder.ageView
						.setBackgroundResource(R.drawable.community_reply_list_man24_24);
				//显示男人勋章
				if (badge.getIs_goodseiyuu() == 0) {
					holder.icon1View.setVisibility(View.GONE);
				} else {
					holder.icon1View.setVisibility(View.VISIBLE);
					holder.icon1View.setImageResource(R.drawable.my_profile_local_tyrants);
				}
				if (badge.getGrade() == 0) {
					holder.icon2View.setVisibility(View.GONE);
				} else {
					holder.icon2View.setVisibility(View.VISIBLE);
					holder.icon2View.setImageResource(R.drawable.my_profile_buddha);
				}
				if (badge.getVoiceLv() == 0) {
					holder.icon3View.setVisibility(View.GONE);
				} else {
					holder.icon3View.setVisibility(View.VISIBLE);
					holder.icon3View.setImageResource(R.drawable.my_profile_best);
				}
				if (badge.getHaoLv() == 0) {
					holder.icon4View.setVisibility(View.GONE);
				} else {
					holder.icon4View.setVisibility(View.VISIBLE);
					holder.icon4View.setImageResource(R.drawable.my_profile_thousand);
				}
				if (badge.getNewuser() == 0) {
					holder.icon5View.setVisibility(View.GONE);
				} else {
					holder.icon5View.setVisibility(View.VISIBLE);
					holder.icon5View.setImageResource(R.drawable.my_profile_ten_thousand);
				}
			}
			holder.startTimeView.setText(post.getDateline());
			// 点击头像
			holder.headIconView.setTag(post.getAuthorid());
			// The avatar's tag holds the author id, which onClick casts back to Integer.
			holder.headIconView.setOnClickListener(this);
			// 如果语音附件为空（即无语音）
			if (TextUtils.isEmpty(post.getAttachmentV())) {
				// 设置播放按钮隐藏
				holder.playerLayout.setVisibility(View.GONE);
			} else {
				// 设置播放按钮可见
				holder.playerLayout.setVisibility(View.VISIBLE);
				// The play button carries the row position for onPlayClick. The progress bar and
				// duration label get position-specific string tags, so row 3 gets "progress-3" and
				// "duration-3", and a holder of the ListView can find them with findViewWithTag.
				holder.playerView.setTag(position);
				holder.progressBar.setTag("progress-" + position);
				holder.playerDurationView.setTag("duration-" + position);
				holder.playerView.setOnClickListener(this);
				// A sound length of 12 is shown as "12s".
				holder.playerDurationView
						.setText(post.getSoundLength() + "s");
			}
			// 显示帖子的消息
			holder.contentView.setText(post.getMessage());
			// 判断IsPoll,0代表发帖,1代表投票
			if (post.getIsPoll() == 0)
			{
				// 设置为隐藏
				holder.voteLayout.setVisibility(View.GONE);
				// 取得图片列表
				List<String> attachmentList = post.getAttachmentL();
				// A post with images shows only the first one. A null or empty list hides the
				// image view entirely.
				if (attachmentList == null || attachmentList.isEmpty()) {
					holder.showImageView.setVisibility(View.GONE);
				} else {
					// 设置图片为可见
					holder.showImageView.setVisibility(View.VISIBLE);
					// 清除复用的旧图片
					holder.showImageView.setImageResource(0);
					// 显示图片
					imageLoader.display(holder.showImageView,
							attachmentList.get(0), listView);
				}
			} else if (post.getIsPoll() == 1) {
				// 设置投票可见,图片隐藏
				holder.voteLayout.setVisibility(View.VISIBLE);
				// A poll with pollNum 5 reads "已有5人参与投票".
				holder.voteAmountView.setText("已有" + post.getPollNum()
						+ "人参与投票");
				holder.showImageView.setVisibility(View.GONE);
			}
			// 点赞参数
			holder.praiseNumView.setOnClickListener(this);
			holder.replyNumView.setText(String
					.valueOf(post.getCountComment()));
			holder.praiseNumView.setText(String.valueOf(post.getCountAuthor()));
			// The position tag lets onClick look up the post behind this count.
			holder.praiseNumView.setTag(position);
			// 当前条目是否点赞过
			if (post.getIsrecommends() == 1) {
				// Both branches set the left drawable, so a recycled row never keeps the other
				// row's thumb state.
				holder.praiseNumView
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.community_thumb_up_pink, 0, 0, 0);
			} else {
				holder.praiseNumView
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.community_thumb_up, 0, 0, 0);
			}
			// 是否已经处理
			if (post.getHandle() == 1) {
				// A handled post gets the finished background. Otherwise the saved default is put
				// back, so the handled look does not carry over when a row is reused.
				convertView
						.setBackgroundResource(R.drawable.community_to_deal_with_end);
			} else {
				convertView.setBackgroundDrawable(holder.defaultBackground);
			}
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_cardlist_head_icon:
			// Casting the tag works only if getAuthorid returned an int or Integer when getView
			// stored it.
			int authorId = (Integer)v.getTag();
			if(listener != null){
				listener.onHeadClick(authorId);
			}
			break;
		case R.id.item_cardlist_player://播放语音
			int position = (Integer)v.getTag();
			if(listener != null){
				listener.onPlayClick(position);
			}
			break;
		case R.id.item_cardlist_praise_num://点赞
			int pos = (Integer)v.getTag();
			PostList post = getPost(pos);
			// A post already praised shows a toast and stops here, so the listener is never asked
			// twice for it.
			if(post.getIsrecommends() == 1) {
				ToastUtil.showToast("您已经点过赞了");
				return;
			}
			TextView praiseView = (TextView)v;
			//点赞
			if(listener != null) {
				// Only a true result marks the post as praised and raises its count by one, for
				// example from 7 to 8. This changes just the model; the label passed to the
				// listener shows the new count and pink thumb once getView rebinds this row.
				boolean flag = listener.onPraiseClick(post.getTid(), praiseView);
				if(flag){
					post.setCountAuthor(post.getCountAuthor() + 1);
					post.setIsrecommends(1);
				}
			}
			break;
		}
	}

	static class CirclePostViewHolder {

		private Drawable defaultBackground;
		private TextView statusView;
		private RoundedCornerImage headIconView;
		private TextView nameView;
		private TextView ageView;
		private ImageView icon1View;
		private ImageView icon2View;
		private ImageView icon3View;
		private ImageView icon4View;
		private ImageView icon5View;
		private TextView startTimeView;
		private RelativeLayout playerLayout;
		private ImageView playerView;
		private TextView playerDurationView;
		private ProgressBar progressBar;
		private TextView contentView;
		private LinearLayout voteLayout;
		private TextView voteAmountView;
		private ImageView showImageView;
		private TextView replyNumView;
		private TextView praiseNumView;
	}

	/**
	 * Replaces any earlier listener; passing null turns the callbacks off.
	 */
	public void setOnCirclePostActionListener(CirclePostActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * onPraiseClick's return value decides whether the adapter records the praise in the post
	 * model; onHeadClick receives an author id, onPlayClick a row position.
	 */
	public interface CirclePostActionListener {
		void onHeadClick(int authorId);
		boolean onPraiseClick(int postId, TextView textView);
		void onPlayClick(int position);
	}
}
