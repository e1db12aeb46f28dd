/*
 * Shows one forum thread: a header with the author's profile, badges, voice clip, images, poll,
 * @-mentions and helper avatars, above a paged list of replies, with a comment bar and emoji grid
 * below. onCreate reads the thread id from the intent extras and asks threadModel for both the
 * header detail and the first reply page. ThreadActionCallback stores each answer in a field and
 * posts a message to uiHandler, whose onMessage then renders the header or refreshes the adapter.
 * The reply and landlord-only paths reload the list through reloadThread, which resets page and
 * reads the shared onlyLandlord and sortOrder fields. The activity also listens to the shared
 * AudioPlayer to drive the play button, progress bar and countdown text.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.adapter.CircleCommentAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;
import com.eltalin.momo.controller.dialog.SeekBarDialog;
import com.eltalin.momo.controller.mine.ImageGalleryActivity;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.AudioPlayer.PlaybackListener;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.BadgeList;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.PollData;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.PollData.PollList;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.ThreadInfo;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.ThreadPeople;
import com.eltalin.momo.model.entry.CircleDetailListResult;
import com.eltalin.momo.model.entry.CircleDetailListResult.FthreadInfo;
import com.eltalin.momo.model.entry.DetailVoteResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.RoundedCornerImage;
import com.eltalin.xys.view.VoteLayout;

import java.util.ArrayList;
import java.util.List;

public class PostDetailsActivity extends BaseActivity implements OnClickListener, PlaybackListener {

	private ListView listView;
	/**
	 * Shared loader singleton used for the author avatar, thread images and helper avatars.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Voice clip of the thread, set by renderThread; while it is null or empty, playVoice shows a
	 * toast instead of playing.
	 */
	private String threadVoice;
	EmojiEditText commentInput;
	/**** UI handling handles ****/
	private static final int MSG_RENDER_DETAIL = 1;
	/**
	 * Each MSG_ value is the what of an empty message handled by one case in UiHandler.onMessage.
	 */
	private static final int MSG_RENDER_VOTE = 2;
	private static final int MSG_REFRESH_LIST = 3;
	private static final int MSG_RELOAD_THREAD = 4;
	private static final int MSG_REPLY_DONE = 5;
	/**
	 * Every thread request goes through this model; answers arrive in ThreadActionCallback, which
	 * mostly forwards to uiHandler rather than touching views itself.
	 */
	ApiModel threadModel = new ApiModel(new ThreadActionCallback());
	/**
	 * Used only by callAuthor; its answer arrives in CallCallback.
	 */
	private UserModel voipCallModel = new UserModel(new CallCallback());
	/**
	 * Hands the activity into onMessage as h, so the static UiHandler can reach the fields it
	 * renders.
	 */
	private WeakHandler<PostDetailsActivity> uiHandler = new UiHandler(this);

	SwipeRefreshLayout refreshLayout;
	/**
	 * Built in initViews over the adapter and list; reloadThread clears its loaded pages, so
	 * initViews must run before any reload.
	 */
	private EndlessScrollListener pageLoader;
	/**
	 * Read from the "fid" extra; Bundle.getInt gives 0 when the one-argument start was used.
	 */
	int forumId;

	/**
	 * Passed both to pageLoader and to loadPostList, so the two agree on the size of a full page.
	 */
	private static final int PAGE_SIZE = 10;

	/**** cached data ***/
	List<FthreadInfo> threadList = new ArrayList<FthreadInfo>();
	/**
	 * Set by renderThread and read by the image-layout click to build the gallery list.
	 */
	private List<String> threadImages;
	/**
	 * Shown with an "s" suffix and used as the progress bar maximum.
	 */
	private int threadVoiceDuration;
	/**
	 * Null until the first successful onDetailHead; several click cases check it before use.
	 */
	CircleDetailHeadResult detailResult;

	// params
	int threadId;
	/**
	 * One-based page index; reloadThread sets it to 1 and onDetailList clears the list only when
	 * it is 1 or less.
	 */
	int page;
	/**
	 * Sent unchanged with every loadPostList call.
	 */
	private String sortOrder = "desc";
	/**
	 * Flipped by the landlordToggle click, which then reloads from page 1.
	 */
	private boolean onlyLandlord = false;

	// head layout
	private LinearLayout imageLayout;
	private VoteLayout voteLayout;
	private LinearLayout headIconsLayout;
	private TextView takeVoteText;
	/**
	 * Set from the vote answer in onVote and pushed into voteLayout by renderPollData;
	 * renderPollOptions uses a local of the same name read from detailResult instead.
	 */
	private PollData pollData;
	private TextView atText;
	private ImageView praiseIcon;
	private TextView countText;

	/**** head view's reference **/
	private TextView praiseText;

	/**** comment bar widgets ****/
	private CircleCommentAdapter threadAdapter;
	private EmojiAdapter emojiAdapter;
	private ImageView emojiButton;
	private GridView emojiGrid;

	private ImageView landlordToggle;

	// player
	private ImageView playButton;
	
	
	// header view
	private RoundedCornerImage avatarView;
	private TextView nicknameText;
	private TextView ageText;
	private RelativeLayout voiceLayout;
	private TextView durationText;
	/**
	 * Five badge slots shared by both genders; showBadges decides which image each slot gets.
	 */
	private ImageView richIcon1;
	private ImageView richIcon2;
	private ImageView richIcon3;
	private ImageView richIcon4;
	private ImageView richIcon5;
	private TextView startTimeText;
	private TextView contentText;
	/**
	 * Maximum is the clip duration, progress the elapsed part reported by onProgress.
	 */
	private ProgressBar voiceProgress;
	
	/*****************************************************************************
	 ********************** 生命周期方法 *****************************************
	 ******************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_details);
		// Registered here and removed in onDestroy; the two calls must stay paired.
		AudioPlayer.getInstance().addListener(this);
		
		// With no extras, threadId and forumId stay 0 and the requests go out with id 0.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			threadId = bundle.getInt("tid");
			forumId = bundle.getInt("fid");
		}
		// Must come before loadThread, because reloadThread calls pageLoader.clearLoadedPages and
		// pageLoader is created inside initViews.
		initViews();

		loadThread();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioPlayer.getInstance().removeListener(this);
	}

	private void initViews() {
		// Inflated with no parent; it becomes the list header below, and initHeader looks up its
		// widgets inside this view, not the activity layout.
		View v = LayoutInflater.from(this).inflate(R.layout.head_card_details, null);
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);

		landlordToggle = (ImageView) findViewById(R.id.card_details_lorder);
		landlordToggle.setOnClickListener(this);
		findViewById(R.id.card_details_more).setOnClickListener(this);

		initHeader(v);

		listView = (ListView) findViewById(R.id.card_details_list);
		threadAdapter = new CircleCommentAdapter(this, threadList);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(v);
		listView.setAdapter(threadAdapter);

		headIconsLayout = (LinearLayout) v.findViewById(R.id.head_card_details_head_icons);
		headIconsLayout.setOnClickListener(this);

		listView.setOnItemClickListener(new PostDetailsItemClickListener(this));

		// Ties paging to the same adapter and list, with PAGE_SIZE as the page length.
		pageLoader = new EndlessScrollListener(threadAdapter, listView, PAGE_SIZE, true, false);
		pageLoader.setScrollListener(new PostDetailsPageListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.card_details_refresh_view);
        refreshLayout.setOnRefreshListener(new PostDetailsRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        
		// Listener for likes on reply rows, given the activity.
		threadAdapter.setListener(new PostDetailsLikeListener(this));

		// emoji
		emojiAdapter = new EmojiAdapter(PostDetailsActivity.this);
		emojiGrid = (GridView) findViewById(R.id.post_detail_chat_emoji_gridview);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new PostDetailsEmojiClickListener(this));

		emojiButton = (ImageView) findViewById(R.id.card_details_emoji_bt);
		emojiButton.setOnClickListener(this);

		commentInput = (EmojiEditText) findViewById(R.id.card_details_comment_text);
		// A tap on the input closes the emoji grid; see the card_details_comment_text case in
		// onClick.
		commentInput.setOnClickListener(this);
		findViewById(R.id.card_details_submit_bt).setOnClickListener(this);
	}

	private void initHeader(View v) {
		avatarView = (RoundedCornerImage) v.findViewById(R.id.head_card_details_head_icon);
		avatarView.setOnClickListener(this);
		nicknameText = (TextView) v.findViewById(R.id.head_card_details_nickname);
		ageText = (TextView) v.findViewById(R.id.head_card_details_age);
		voiceLayout = (RelativeLayout) v.findViewById(R.id.play_voice_layout);

		playButton = (ImageView) v.findViewById(R.id.head_card_details_player);
		durationText = (TextView) v.findViewById(R.id.head_card_details_player_duration);
		voiceProgress = (ProgressBar) v.findViewById(R.id.head_card_details_progress);
		playButton.setOnClickListener(this);

		richIcon1 = (ImageView) v.findViewById(R.id.head_card_details_rich_icon1);
		richIcon2 = (ImageView) v.findViewById(R.id.head_card_details_rich_icon2);
		richIcon3 = (ImageView) v.findViewById(R.id.head_card_details_rich_icon3);
		richIcon4 = (ImageView) v.findViewById(R.id.head_card_details_rich_icon4);
		richIcon5 = (ImageView) v.findViewById(R.id.head_card_details_rich_icon5);
		startTimeText = (TextView) v.findViewById(R.id.head_card_details_starttime);
		// The call button is not kept in a field; its clicks go to callAuthor.
		v.findViewById(R.id.head_card_details_call_phone).setOnClickListener(this);
		contentText = (TextView) v.findViewById(R.id.head_card_details_content);

		voteLayout = (VoteLayout) v.findViewById(R.id.card_details_vote_layout);
		imageLayout = (LinearLayout) v.findViewById(R.id.card_details_image_layout);
		imageLayout.setOnClickListener(this);

		takeVoteText = (TextView) v.findViewById(R.id.head_card_details_take_vote);
		takeVoteText.setOnClickListener(this);
		atText = (TextView) v.findViewById(R.id.head_card_details_alpha);

		praiseIcon = (ImageView) v.findViewById(R.id.head_card_details_praise_icon);
		countText = (TextView) v.findViewById(R.id.card_details_count);
		v.findViewById(R.id.head_card_details_award).setOnClickListener(this);
		v.findViewById(R.id.head_card_details_praise).setOnClickListener(this);
		praiseText = (TextView) v.findViewById(R.id.head_card_details_praise_text);
	}

	/*****************************************************************************
	 ********************** 内部方法 ********************************************
	 ******************************************************************************/
	private void loadThread() {
		// Requests the header detail, then resets the list to page 1 and requests it; each answer
		// comes back in its own callback, onDetailHead or onDetailList.
		threadModel.loadPostDetail(threadId);
		reloadThread();
	}

	/* render thread's detail page's content */
	private void renderThread() {
		// Runs from uiHandler after onDetailHead stored a successful result, so detailResult is
		// set here.
		ThreadInfo info = detailResult.getThreadInfo();
		if (null != info) {
			imageLoader.display(avatarView, info.getAvatar());
			nicknameText.setText(info.getAuthor());
			ageText.setText(String.valueOf(info.getAge()));
			// Gender 1 gets the man background, 2 the woman background; any other value leaves the
			// background as it was.
			if (info.getGender() == 1) {
				ageText.setBackgroundResource(R.drawable.community_reply_list_man24_24);
			} else if (info.getGender() == 2) {
				ageText.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
			}
			startTimeText.setText(info.getDateline());
			contentText.setText(info.getMessage());

			BadgeList badgeList = detailResult.getBadgeList();
			if (null != badgeList) {
				showBadges(badgeList, info);
			}

			threadVoice = info.getThreadVoice();
			threadVoiceDuration = info.getThreadVoiceDuration();
			if (!TextUtils.isEmpty(threadVoice)) {
				// For a duration of 15 the label reads "15s".
				durationText.setText(new StringBuilder(String.valueOf(threadVoiceDuration)).append("s").toString());
				voiceProgress.setMax(threadVoiceDuration);
				voiceProgress.setProgress(0);

				voiceLayout.setVisibility(View.VISIBLE);
			}

			threadImages = info.getThreadImg();
			// The layout is only made visible here, then cleared and rebuilt, so a re-render after
			// MSG_RELOAD_THREAD does not duplicate images.
			if (null != threadImages && threadImages.size() > 0) {
				imageLayout.setVisibility(View.VISIBLE);
			}
			imageLayout.removeAllViews();
			if (null != threadImages) {
				for (String item : threadImages) {
					ImageView iv = new ImageView(this);
					iv.setScaleType(ScaleType.CENTER_CROP);
					iv.setImageResource(R.drawable.default_bg_full_width);
					// Each image is requested at screen width minus 24dp; on a 1080px screen where
					// dpToPx(24) is 72, that is 1008px.
					imageLoader.display(iv, item, DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(24));
					imageLayout.addView(iv);
				}
			}

			// 0 shows the plain thumb, 1 the pink one.
			if (info.getIsRecommend() == 0) {
				praiseIcon.setImageResource(R.drawable.community_thumb_up);
			} else if (info.getIsRecommend() == 1) {
				praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
			}

			countText.setVisibility(View.VISIBLE);
			countText.setText("全部回帖(" + detailResult.getFthreadCount() + ")");
			// The like count is written only when the user has already liked the thread.
			if (info.getIsRecommend() == 1) {
				praiseText.setText(String.valueOf(info.getFavCount()));
			}
			// A closed value of 1 disables the input and replaces its hint.
			if (info.getClosed() == 1) {
				commentInput.setEnabled(false);
				commentInput.setHint("此帖子不允许评论");
			}
		}
		// These three run even when the thread info is null.
		renderThreadPeople();
		renderPollOptions();

		renderAtSpans();
	}

	private void showBadges(BadgeList badgeList, ThreadInfo info) {
		// Gender 2 reads one set of badge flags, gender 1 another; each flag equal to 1 reveals
		// its slot. Slots are never hidden here, so a slot stays as it was when its flag is not 1.
		if (info.getGender() == 2) {
			if (badgeList.getIs_goodseiyuu() == 1) {
				richIcon1.setVisibility(View.VISIBLE);
				richIcon1.setImageResource(R.drawable.my_profile_famous);
			}
			if (badgeList.getGrade() == 1) {
				richIcon2.setVisibility(View.VISIBLE);
				richIcon2.setImageResource(R.drawable.my_profile_level);
			}
			if (badgeList.getVoiceLv() == 1) {
				richIcon3.setVisibility(View.VISIBLE);
				richIcon3.setImageResource(R.drawable.my_profile_stars);
			}
			if (badgeList.getHaoLv() == 1) {
				richIcon4.setVisibility(View.VISIBLE);
				richIcon4.setImageResource(R.drawable.my_profile_diamond);
			}
			if (badgeList.getNewuser() == 1) {
				richIcon5.setVisibility(View.VISIBLE);
				richIcon5.setImageResource(R.drawable.my_profile_new_type);
			}
		} else if (info.getGender() == 1) {
			if (badgeList.getTotaltime() == 1) {
				richIcon1.setVisibility(View.VISIBLE);
				richIcon1.setImageResource(R.drawable.my_profile_buddha);
			}
			if (badgeList.getMoney() == 1) {
				richIcon2.setVisibility(View.VISIBLE);
				richIcon2.setImageResource(R.drawable.my_profile_local_tyrants);
			}
			if (badgeList.getCallsayutotal1() == 1) {
				richIcon3.setVisibility(View.VISIBLE);
				richIcon3.setImageResource(R.drawable.my_profile_best);
			}
			if (badgeList.getCallsayutotal2() == 1) {
				richIcon4.setVisibility(View.VISIBLE);
				richIcon4.setImageResource(R.drawable.my_profile_thousand);
			}
			if (badgeList.getCallsayutotal3() == 1) {
				richIcon5.setVisibility(View.VISIBLE);
				richIcon5.setImageResource(R.drawable.my_profile_ten_thousand);
			}
		}
	}

	private void renderThreadPeople() {
		List<ThreadPeople> peoples = detailResult.getThreadPeople();
		if (null != peoples && peoples.size() > 0) {
			headIconsLayout.setVisibility(View.VISIBLE);
		} else {
			headIconsLayout.setVisibility(View.GONE);
			return;
		}

		// how many icons can be show on the time line
		int maxShow = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(24)) / DisplayUtil.dpToPx(45);
		// When the avatars would fill the row, one cell is kept for the trailing "more" icon:
		// maxShow 7 with 10 people renders 6 avatars plus the icon, while 3 people render 3 plus
		// the icon.
		if (maxShow <= peoples.size() + 1) {
			renderAvatars(maxShow - 1, peoples);
		} else {
			renderAvatars(peoples.size(), peoples);
		}

	}

	/**
	 * The caller keeps maxShow at or below peoples.size(), so get(i) stays in range; a negative
	 * maxShow just skips the loop.
	 */
	private void renderAvatars(int maxShow, List<ThreadPeople> peoples) {
		// Cleared first so repeated renders replace the row instead of growing it.
		headIconsLayout.removeAllViews();
		for (int i = 0; i < maxShow; i++) {
			String url = peoples.get(i).getAvatar();

			RoundedCornerImage iv = new RoundedCornerImage(this);
			iv.setImageCornerRadius(6);
			// Each avatar is a 30dp square with a 15dp right margin, centred vertically.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
			layoutParams.rightMargin = DisplayUtil.dpToPx(15);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			iv.setScaleType(ScaleType.CENTER_INSIDE);
			iv.setLayoutParams(layoutParams);
			imageLoader.display(iv, url);

			headIconsLayout.addView(iv);
		}
		// The "more" icon is always appended after the avatars, with no margin.
		RoundedCornerImage iv = new RoundedCornerImage(this);
		iv.setImageCornerRadius(6);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setLayoutParams(layoutParams);
		iv.setImageResource(R.drawable.community_more_users);

		headIconsLayout.addView(iv);
	}

	private void renderPollOptions() {
		// This local shadows the pollData field; it is read from the header detail, not the vote
		// answer.
		PollData pollData = detailResult.getPollData();
		if (null == pollData) {
			return;
		}
		List<PollList> list = pollData.getPollList();
		if (null == list || list.size() <= 0) {
			return;
		}
		List<String> contents = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			contents.add(list.get(i).getPolloption());
		}
		voteLayout.setVisibility(View.VISIBLE);
		voteLayout.setPollData(pollData);

		takeVoteText.setVisibility(View.VISIBLE);
		// isPoll 0 shows the take-vote label, 1 the voted label; submitVote later tests this label
		// text.
		if (pollData.getIsPoll() == 0) {
			takeVoteText.setText("参与投票");
			takeVoteText.setBackgroundResource(R.drawable.border_color25_radius_5);
		} else if (pollData.getIsPoll() == 1) {
			takeVoteText.setText("已投票");
			takeVoteText.setBackgroundResource(R.drawable.border_color24_radius_5);
		}

	}

	private void renderAtSpans() {
		// The @-names arrive as one string and are split before every '@' after the first
		// character.
		String ats = detailResult.getThreadats().trim();
		if (TextUtils.isEmpty(ats))
			return;

		// Trace for "@ann@bo": pieces "@ann" and "@bo", breaks [4, 3], text "@ann @bo "; spans
		// cover 0-4 and 5-8, with padding images over the spaces at 4 and 8.
		List<Integer> breaks = new ArrayList<Integer>();
		int start = 0;

		StringBuilder atsInText = new StringBuilder();
		for (int i = 0; i < ats.length(); i++) {
			// Skipping index 0 keeps a leading '@' from producing an empty first piece.
			if (i > 0 && ats.charAt(i) == '@') {
				String s = ats.substring(start, i);
				breaks.add(s.length());
				atsInText.append(s).append(" ");
				start = i;
			}
		}
		// The last piece has no '@' after it, so it is added once the loop ends.
		if (start < ats.length()) {
			String s = ats.substring(start, ats.length());
			breaks.add(s.length());
			atsInText.append(s).append(" ");
		}

		// span @
		int color = getResources().getColor(R.color.color_global_25);
		int size = getResources().getDimensionPixelSize(R.dimen.dimen_global_24);

		SpannableString span = new SpannableString(atsInText.toString());
		int pos = 0;
		for (int i = 0; i < breaks.size(); i++) {
			// Size and colour cover the name only, not the space after it.
			span.setSpan(new AbsoluteSizeSpan(size), pos, pos + breaks.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(color), pos, pos + breaks.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// replace the space after each name with a fixed-width blank image
			ShapeDrawable dr = new ShapeDrawable();
			// A blank drawable 20px wide and 0 tall, so the space renders as a fixed gap.
			dr.setBounds(0, 0, 20, 0);
			ImageSpan padding = new ImageSpan(dr);
			if (pos + breaks.get(i) + 1 < (ats + atsInText.toString()).length()) {
				span.setSpan(padding, pos + breaks.get(i), pos + breaks.get(i) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			// The extra 1 steps over the space appended after each piece.
			pos += breaks.get(i) + 1;
		}

		atText.setText(span);
	}

	/* reload the list page: back to first page */
	final void reloadThread() {
		// Starts the list over: page 1, empty cache, no loaded pages in pageLoader, then a fresh
		// request.
		page = 1;
		threadList.clear();
		pageLoader.clearLoadedPages();
		requestPage();
	}

	/* request for a list page */
	final void requestPage() {
		// Asks for the current page with the current filter and sort; it does not change page.
		threadModel.loadPostList(threadId, onlyLandlord, sortOrder, page, PAGE_SIZE);
	}

	private void renderPollData() {
		// Stays null until a vote answer succeeds.
		if (pollData != null) {
			voteLayout.setVisibility(View.VISIBLE);
			voteLayout.setPollData(pollData);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.card_details_more:
			// Login is checked before the menu dialog opens.
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				showMoreMenu();
			}
			break;
		case R.id.card_details_lorder:
			// The filter changes which replies exist, so the list reloads from page 1.
			onlyLandlord = !onlyLandlord;
			if (onlyLandlord) {
				ToastUtil.showToast("已切换为只看楼主");
			} else {
				ToastUtil.showToast("已切换为查看全部");
			}
			landlordToggle.setImageResource(onlyLandlord ? R.drawable.community_original_poster_2
					: R.drawable.community_original_poster);
			reloadThread();
			break;
		case R.id.card_details_emoji_bt:
			// The tag "close" means the grid is hidden; any other tag, including none, counts as
			// open, so that tap hides the grid and sets "close".
			if ("close".equals(v.getTag())) {
				if (detailResult != null) {
					ThreadInfo thread = detailResult.getThreadInfo();
					if (thread != null) {
						// A closed thread blocks opening the grid; the break leaves the switch.
						if (thread.getClosed() == 1) {// 1:关闭
							commentInput.setEnabled(false);
							ToastUtil.showToast("此贴不允许被评论");
							break;
						}
					}
				}

				emojiGrid.setVisibility(View.VISIBLE);
				// The keyboard is hidden so it and the grid are not shown together.
				KeyboardUtil.hideKeyboard(this, commentInput);
				emojiButton.setImageResource(R.drawable.community_post_keyboard);
				v.setTag("opened");
			} else {
				emojiGrid.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.community_post_face);
				v.setTag("close");
			}
			break;
		case R.id.card_details_comment_text:// 点文本框触发emoji的关闭
			// Resetting the tag here means the next emoji tap opens the grid again.
			emojiGrid.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.community_post_face);
			emojiButton.setTag("close");
			break;
		case R.id.card_details_submit_bt:// 回复
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				// With no loaded detail nothing is sent and no message is shown.
				if (detailResult != null && detailResult.getThreadInfo() != null) {
					ThreadInfo thread = detailResult.getThreadInfo();
					if (thread.getClosed() == 1) {// 1:关闭
						commentInput.setEnabled(false);
						ToastUtil.showToast("此贴不允许被评论");
						break;
					}

					String subject = commentInput.getText().toString();
					// length counts UTF-16 units, so one emoji built from a surrogate pair counts
					// as 2 toward the minimum of 4.
					if (subject.length() < 4) {
						ToastUtil.showToast("回复内容不能少于4个字");
						break;
					}
					ToastUtil.showToast("正在提交，请稍后...");
					// Sends the thread's fid, pids and spid as read from its info; the answer
					// arrives in onReply.
					threadModel.replyPost(thread.getFid(), threadId, thread.getPids(), thread.getSpid(), subject);
				}
			}
			break;
		case R.id.head_card_details_head_icon:
			// Opens the author's profile by author id once the detail has loaded.
			if (detailResult == null)
				break;
			ThreadInfo info = detailResult.getThreadInfo();
			if (null != info) {
				LordPersonalInformationActivity.start(this, info.getAuthorid());
			}
			break;
		case R.id.head_card_details_call_phone:// 播打电话
			callAuthor();
			break;
		case R.id.head_card_details_player:
			playVoice();
			break;
		case R.id.card_details_image_layout:
			if (null != threadImages) {
				ArrayList<AlbumList> datas = new ArrayList<AlbumList>();
				for (int i = 0; i < threadImages.size(); i++) {
					AlbumList ad = new AlbumList();
					ad.setFilePath(threadImages.get(i));
					datas.add(ad);
				}
				// The gallery opens at the first image; an empty image list opens nothing.
				if (!datas.isEmpty()) {
					AlbumList ad = datas.get(0);
					ImageGalleryActivity.start(this, datas, ad.getFilePath(), false);
				}
			}
			break;
		case R.id.head_card_details_take_vote:// 发送投票
			submitVote();
			break;
		case R.id.head_card_details_head_icons:// 打赏记录
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				ThreadInfo info2 = detailResult.getThreadInfo();
				if (info2 != null) {
					// Opens the tip history with the thread id, the author id and getUserU from
					// the thread info.
					TipHistoryActivity.startActivity(this, threadId, info2.getAuthorid(), info2.getUserU());
				}
			}
			break;
		case R.id.head_card_details_award:
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				showRewardDialog();
			}
			break;
		case R.id.head_card_details_praise: // 点赞
			// Needs a login and a loaded detail before a like is sent.
			if (!UserConfig.getInstance().checkLoginCompletion(this) || detailResult == null)
				break;
			ThreadInfo info2 = detailResult.getThreadInfo();
			if (info2 != null) {
				if (info2.getIsRecommend() == 1) {
					ToastUtil.showToast("您已经点过赞了");
					break;
				}
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_click_likes);
				praiseText.startAnimation(animation);
				threadModel.recommendThread(threadId);
				// The liked flag and count are updated at once, without waiting for onRecommend; a
				// favCount of 5 shows 6.
				info2.setIsRecommend(1);
				praiseText.setText(String.valueOf(info2.getFavCount() + 1));
			}
			break;
		}
	}

	private void callAuthor() {
		if (UserConfig.getInstance().checkLoginCompletion(this) && detailResult != null
				&& detailResult.getThreadInfo() != null) {
			// The author id is looked up as a VoIP account; CallCallback starts the call.
			voipCallModel.queryUserByVoipAccount(String.valueOf(detailResult.getThreadInfo().getAuthorid()));
		}
	}

	private void playVoice() {
		if (TextUtils.isEmpty(threadVoice)) {
			ToastUtil.showToast("还没有认证声音！");
			return;
		}
		// The thread id is passed to the player with the clip and its duration; progress arrives
		// through the PlaybackListener methods below.
		AudioPlayer.getInstance().play(this, threadId, threadVoice, threadVoiceDuration);
	}

	private void submitVote() {
		// The voted label acts as the guard against a second vote.
		if (takeVoteText.getText().toString().endsWith("已投票")) {
			return;
		}
		// 获取投票
		List<Integer> positions = voteLayout.getPositionList();
		if (positions.size() == 0) {
			ToastUtil.showToast("请选择投票选项");
			return;
		}

		// The label switches before the request, so a second tap returns at the check above.
		takeVoteText.setText("已投票");
		takeVoteText.setBackgroundResource(R.drawable.border_color24_radius_5);

		// 提交投票
		PollData data = detailResult.getPollData();
		if (null != data) {
			List<PollList> list = data.getPollList();

			List<Integer> voteIds = new ArrayList<Integer>();
			for (int i = 0; i < positions.size(); i++) {
				// Maps each selected position to its option id; positions [0, 2] give the ids of
				// the first and third options.
				voteIds.add(list.get(positions.get(i)).getId());
			}
			threadModel.votePoll(voteIds, threadId);
		}
	}

	private void showRewardDialog() {
		// Both dialog callbacks receive the activity.
		SeekBarDialog dialog = SeekBarDialog.showDialog(this, SeekBarDialog.class);
		dialog.setTextCallback(new PostDetailsBalanceTextListener(this));
		dialog.setActionListener(new PostDetailsRewardListener(this));
	}

	private void showMoreMenu() {
		CardDetailsDialog dialog = CardDetailsDialog.showDialog(this, CardDetailsDialog.class);
		dialog.setActionListener(new PostDetailsMenuListener(this));
	}

	/*****************************************************************************
	 ********************** 开放调用方法 ******************************************
	 ******************************************************************************/

	public static void start(Context context, int tid) {
		// A tid of -1 shows a toast instead of opening the page.
		if (tid == -1) {
			ToastUtil.showToast("该帖子已被删除");
		} else {
			Intent intent = new Intent(context, PostDetailsActivity.class);
			intent.putExtra("tid", tid);
			context.startActivity(intent);
		}
	}

	public static void start(Context context, int tid, int fid) {
		// This overload also passes fid, which onCreate stores in forumId.
		Intent intent = new Intent(context, PostDetailsActivity.class);
		intent.putExtra("tid", tid);
		intent.putExtra("fid", fid);
		context.startActivity(intent);
	}

	/*****************************************************************************
	 ********************** 内部类及重定义方法 *************************************
	 ******************************************************************************/

	class CallCallback extends LoginResultListener{

		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			super.requestUserDataByVoipAccount(result);
			// A null result or missing user info shows the lookup-failed toast; a status other
			// than 1 shows the server's content text.
			if (result == null) {
				ToastUtil.showToast("获取对方账号信息失败");
			} else if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				CallingUserInfo info = result.getUserInfo();
				if (info == null) {
					ToastUtil.showToast("获取对方账号信息失败");
				} else {
					VoipActivity.startCall(PostDetailsActivity.this, info);
				}
			}
		}
		
	}
	
	/**
	 * Static, so it keeps no hidden reference to the activity; it reaches it only through h.
	 */
	private static class UiHandler extends WeakHandler<PostDetailsActivity> {

		public UiHandler(PostDetailsActivity h) {
			super(h);
		}
		@Override
		protected void onMessage(PostDetailsActivity h, Message msg) {
			switch (msg.what) {
			case MSG_RENDER_DETAIL:
				h.renderThread();
				break;
			case MSG_RENDER_VOTE:
				h.renderPollData();
				break;
			case MSG_REFRESH_LIST:
				h.threadAdapter.notifyDataSetChanged();
				break;
			case MSG_RELOAD_THREAD:
				// Reloads only the header detail, not the reply list.
				h.threadModel.loadPostDetail(h.threadId);
				break;
			case MSG_REPLY_DONE:
				// The input is cleared before the list restarts from page 1 to show the new reply.
				h.commentInput.setText("");
				h.reloadThread();
				break;
			default:
				break;
			}
		}
	}

	private class ThreadActionCallback extends CircleResultListener {
		@Override
		public void onDetailHead(CircleDetailHeadResult object) { // 帖子详情头部
			super.onDetailHead(object);
			// A null answer is dropped without a message.
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					// Stored before the message is posted, so renderThread reads this result.
					detailResult = object;
					uiHandler.sendEmptyMessage(MSG_RENDER_DETAIL);
				}
			}
		}

		@Override
		public void onVote(DetailVoteResult object) { // 发送投票
			super.onVote(object);
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					// The vote answer's poll data replaces the field that renderPollData reads.
					pollData = object.getPollData();
					uiHandler.sendEmptyMessage(MSG_RENDER_VOTE);
				}
			}
		}
		
		@Override
		public void onDetailList(CircleDetailListResult object) { // 帖子详情列表
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					List<FthreadInfo> list = object.getFthreadInfo();
					// 第一页才清空list
					if (page <= 1) {
						threadList.clear();
					}
					if (null != list) {
						threadList.addAll(list);
					}
					// The adapter already holds threadList, so a refresh is enough to show new
					// rows.
					uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
				}
			}
		}

		@Override
		public void onRecommend(StatusResult object) { // 点赞
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					// The icon is set here directly; the count was already raised in onClick.
					praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
				}
			}
		}

		@Override
		public void onReward(StatusResult object) { // 打赏
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					// The header is reloaded to show the new tip data.
					uiHandler.sendEmptyMessage(MSG_RELOAD_THREAD);
					ToastUtil.showToast("打赏成功");
				}
			}
		}

		@Override
		public void onReport(StatusResult object) {
			if (null != object) {
				if (object.getStatus() != 1) {
					// Success and failure both show the server's content text.
					ToastUtil.showToast(object.getContent());
				} else {
					ToastUtil.showToast(object.getContent());
				}
			}
		}

		@Override
		public void onReply(StatusResult object) { // 回帖
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					uiHandler.sendEmptyMessage(MSG_REPLY_DONE);
					ToastUtil.showToast("回帖成功");
					InputMethodManager im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard after the reply with HIDE_NOT_ALWAYS.
					im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}

		@Override
		public void onDeletePost(StatusResult object) {
			super.onDeletePost(object);
			if (null != object) {
				if (object.getStatus() != 1) {
					ToastUtil.showToast(object.getContent());
				} else {
					// Success and failure both show the server's content text.
					ToastUtil.showToast(object.getContent());
				}
			}
		}

	}
	
	/******************************************************
	 *********音频播放回调
	*******************************************************/
	@Override
	protected void onStop() {
		super.onStop();
		// The shared player is stopped whenever this screen stops.
		AudioPlayer.getInstance().stop();
	}

	@Override
	public void onPlaybackStop(int position, int originalDuration) {
		// Each view is checked for null before use.
		if (null != playButton) {
			playButton.setImageResource(R.drawable.community_the_play);
		}
		if (null != voiceProgress) {
			voiceProgress.setProgress(0);
		}
		if (null != durationText) {
			// Restores the full duration label, e.g. "20s".
			durationText.setText(new StringBuilder(String.valueOf(originalDuration)).append("s").toString());
		}
	}

	@Override
	public void onPlaybackStart(int position, int fullDuration) {
		if (null != voiceProgress) {
			// The progress maximum follows the player's full duration, which may differ from the
			// thread's stated one.
			voiceProgress.setMax(fullDuration);
		}
		if (null != playButton) {
			playButton.setImageResource(R.drawable.community_play);
		}
	}

	@Override
	public void onProgress(int position, int fullDuration, int remainingDuration) {
		if (null != voiceProgress) {
			// Full 20 with 8 remaining gives progress 12 and the label "8s".
			voiceProgress.setProgress(fullDuration - remainingDuration);
		}
		if (null != durationText) {
			durationText.setText(new StringBuilder(String.valueOf(remainingDuration)).append("s").toString());
		}
	}
	
}
