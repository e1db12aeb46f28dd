/*
 * Shows a paged list of posts for one circle, chosen by an id from the launching intent, under a
 * header with theme info, follow and unfollow buttons, and four sort tabs. onCreate builds the
 * views, asks the model for the header once and calls refresh(). refresh() resets the page, clears
 * the shared list and sends the first list request through a new ApiModel. ResultCallback receives
 * the replies and passes header and list results through HeaderHandler, which binds them and drops
 * list pages that belong to an older refresh. Between onCreate and onDestroy the activity also
 * listens to the AudioPlayer singleton and updates the play icon, progress bar and duration label
 * of the playing post.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CirclePostAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.PostCardDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;
import com.eltalin.momo.model.entry.CirclePostListResult.ThemeInfo;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.RoundedCornerImage;
import com.eltalin.xys.view.StickyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click handler for every button and tab, its own audio playback listener,
 * and decides for StickyLayout when the header may take a touch.
 */
public class PostCardsListActivity extends BaseActivity implements
		OnClickListener, AudioPlayer.PlaybackListener,
		StickyLayout.OnGiveUpTouchEventListener {

	private TextView titleText;
	private ListView postListView;
	private CirclePostAdapter postAdapter;
	/**
	 * This list is passed to the adapter's constructor. refresh() clears it and the handler
	 * appends to it, and each change is followed by an adapter notification.
	 */
	List<PostList> postList = new ArrayList<PostList>();
	private RoundedCornerImage themeHeadImage;
	private TextView themeNameText;
	private TextView attentionCountText;
	private TextView cardsCountText;
	private TextView noAttentionButton;
	private TextView attentionedButton;
	private ImageView playIcon;
	SwipeRefreshLayout refreshLayout;
	private static final int MSG_HEAD_LOADED = 1;
	private static final int MSG_LIST_LOADED = 2;
	/**
	 * HeaderHandler is created with this activity and later receives it as the owner argument of
	 * onMessage.
	 */
	private WeakHandler<PostCardsListActivity> handler = new HeaderHandler(this);

	/**
	 * The callback starts with reload number 0, which only the header request from initData uses.
	 * refresh() replaces this model before any list request is sent.
	 */
	ApiModel model = new ApiModel(new ResultCallback(0));
	/**
	 * Counts the refreshes; each has its own model, and a list reply to an earlier one is dropped,
	 * so a tab switch or a swipe never mixes in a late page of the order left.
	 */
	int reloads;
	/**
	 * The id read from the intent extras. It is sent with the header, list, follow and unfollow
	 * requests.
	 */
	int fid;
	/**
	 * The page number sent by requestPosts. refresh() sets it back to 1.
	 */
	int page;
	/**
	 * The same size goes to each list request and to EndlessScrollListener.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Tab index 0 to 3, set in onClick and turned into a sort key by requestPosts.
	 */
	private int orderType;
	private int normalColor;
	private int selectedColor;
	private TextView allTab;
	private TextView newTab;
	private TextView bestTab;
	private TextView voicerTab;
	private EndlessScrollListener loadMoreHelper;
	private View postButton;
	ThemeInfo themeInfo;
	private TextView introText;
	private TextView ruleText;
	private StickyLayout stickyLayout;

	/**
	 * Each instance keeps the value of reloads from the refresh that created it. Only list replies
	 * carry that value on to the handler; header and follow replies are handled the same way
	 * whatever the refresh.
	 */
	private class ResultCallback extends CircleResultListener {
		private final int reload;

		ResultCallback(int reload) {
			this.reload = reload;
		}

		@Override
		public void onPostList(CirclePostListResult result) {
			// A null result is ignored without a message. Status 1 means success, and any other
			// status shows the server's content as a toast.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<PostList> cards = result.getThreadLists();
					// Results are appended, never replaced, so paging depends on refresh()
					// having cleared the list first; a response for a request made before the
					// last refresh is dropped by the handler.
					// Callbacks may arrive off the main thread, so the page is appended and the
					// adapter notified through the handler rather than directly. This message is
					// sent even when the page held no cards.
					handler.sendMessage(handler.obtainMessage(MSG_LIST_LOADED, reload, 0, cards));
				}
			}
		}

		@Override
		public void onPostListHead(CirclePostListHeadResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ThemeInfo info = result.getThreadInfo();
					// A successful reply without theme info leaves the header untouched.
					if (info != null) {
						themeInfo = info;
						handler.sendEmptyMessage(MSG_HEAD_LOADED);
					}
				}
			}
		}

		@Override
		public void onFollowed(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// On success the buttons swap, so the next tap unfollows.
					ToastUtil.showToast("关注成功");
					attentionedButton.setVisibility(View.VISIBLE);
					noAttentionButton.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onUnfollowed(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast("已取消关注");
					noAttentionButton.setVisibility(View.VISIBLE);
					attentionedButton.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onFollowStatus(StatusResult result) {
			// Only failures are reported here; a successful status changes no view.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postcards_list);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is missing, and fid stays 0 if there are no
			// extras at all.
			fid = bundle.getInt("fid");
		}
		initViews();
		initData();
		// Matched by removeListener in onDestroy, so the singleton stops calling back into this
		// activity once it is destroyed.
		AudioPlayer.getInstance().addListener(this);
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View headView = inflater.inflate(R.layout.list_cardlist_headview, null);
		postListView = (ListView) findViewById(R.id.postcards_list);
		// The header is added before setAdapter and cannot be selected. List positions therefore
		// count the header as row 0.
		postListView.addHeaderView(headView, null, false);
		stickyLayout = (StickyLayout) findViewById(R.id.cardlist_stricky);
		stickyLayout.setOnGiveUpTouchEventListener(this);
		postAdapter = new CirclePostAdapter(this, postList, postListView);
		postListView.setAdapter(postAdapter);
		headView.findViewById(R.id.circle_rule_area).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.actionbar_common_name);
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		themeHeadImage = (RoundedCornerImage) findViewById(R.id.post_list_theme_head);
		themeNameText = (TextView) findViewById(R.id.post_list_theme_name);
		attentionCountText = (TextView) findViewById(R.id.post_list_attention_count);
		cardsCountText = (TextView) findViewById(R.id.post_list_cards_count);
		noAttentionButton = (TextView) findViewById(R.id.post_list_noattention_button);
		attentionedButton = (TextView) findViewById(R.id.post_list_attentioned_button);
		noAttentionButton.setOnClickListener(this);
		attentionedButton.setOnClickListener(this);
		allTab = (TextView) findViewById(R.id.actionbar_cardlist_all);
		allTab.setOnClickListener(this);
		newTab = (TextView) findViewById(R.id.actionbar_cardlist_new);
		newTab.setOnClickListener(this);
		bestTab = (TextView) findViewById(R.id.actionbar_cardlist_best);
		bestTab.setOnClickListener(this);
		voicerTab = (TextView) findViewById(R.id.actionbar_cardlist_voicer);
		voicerTab.setOnClickListener(this);
		normalColor = getResources().getColor(R.color.color_global_3);
		selectedColor = getResources().getColor(R.color.color_global_25);
		allTab.setTextColor(selectedColor);
		newTab.setTextColor(normalColor);
		bestTab.setTextColor(normalColor);
		voicerTab.setTextColor(normalColor);
		introText = (TextView) findViewById(R.id.postlist_head_introduction);
		ruleText = (TextView) findViewById(R.id.postlist_head_rule);
		introText.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		postButton = findViewById(R.id.post_card_button);
		postButton.setOnClickListener(this);
		// The helper is built after the adapter exists and uses PAGE_SIZE to judge when more pages
		// can be loaded.
		loadMoreHelper = new EndlessScrollListener(postAdapter, postListView,
				PAGE_SIZE, true, false);
		loadMoreHelper.setScrollListener(new PostCardsSelectListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.postcards_list_refresh_view);
		refreshLayout.setOnRefreshListener(new PostCardsRefreshListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		postListView.setOnItemClickListener(new PostCardsItemClickListener(this));
		postAdapter.setOnCirclePostActionListener(new PostCardsListListener(this));
	}

	private void initData() {
		// The header is requested once here. Tab switches and swipe refreshes only reload the
		// list.
		model.loadThreadInfo(fid);
		refresh();
	}

	final void refresh() {
		// The steps run in this order: reset the page, empty the list, clear the helper's page
		// record, then create a new model whose callback carries the incremented reload count.
		// After that, a late reply from the previous model fails the handler's arg1 check. For
		// example, with reloads at 2, a page stamped 2 that arrives after a tab switch is compared
		// with 3 and dropped.
		page = 1;
		postList.clear();
		postAdapter.notifyDataSetInvalidated();
		if (loadMoreHelper != null) {
			loadMoreHelper.clearLoadedPages();
		}
		model = new ApiModel(new ResultCallback(++reloads));
		requestPosts();
	}

	public void requestPosts() {
		String orderby = "heats";
		// orderType 0 sends lastpost, 1 dateline, 2 digest and 3 sayu. Along with fid and page,
		// the request sends the screen width and 300dp converted to pixels.
		switch (orderType) {
		case 0:
			orderby = "lastpost";
			break;

		case 1:
			orderby = "dateline";
			break;

		case 2:
			orderby = "digest";
			break;

		case 3:
			orderby = "sayu";
			break;
		}
		model.loadThreadList(fid, orderby, page, DisplayUtil.getScreenWidth(this),
				DisplayUtil.dpToPx(300.0F), PAGE_SIZE);
	}

	/**
	 * Runs from the handler after onPostListHead has stored a non-null themeInfo. The theme name
	 * fills both the header and the action bar title.
	 */
	private void bindThemeInfo() {
		ImageLoader.getInstance().display(themeHeadImage, themeInfo.getIcon());
		themeNameText.setText(themeInfo.getName());
		titleText.setText(themeInfo.getName());
		attentionCountText.setText(String.valueOf(themeInfo.getFavtimes()));
		cardsCountText.setText(String.valueOf(themeInfo.getPosts()));
		// A positive favid shows the followed button; zero or less shows the follow button.
		if (themeInfo.getFavid() > 0) {
			attentionedButton.setVisibility(View.VISIBLE);
			noAttentionButton.setVisibility(View.GONE);
		} else {
			noAttentionButton.setVisibility(View.VISIBLE);
			attentionedButton.setVisibility(View.GONE);
		}
		introText.setText(themeInfo.getDescription());
		Log.e("PostCards", "rules:" + themeInfo.getRules());
		ruleText.setText(themeInfo.getRules());
	}

	/**
	 * Puts fid under the key that onCreate reads back.
	 */
	public static void start(Activity activity, int fid) {
		Intent intent = new Intent(activity, PostCardsListActivity.class);
		intent.putExtra("fid", fid);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;

		case R.id.post_list_noattention_button:
			// Following only sends the request when the login check passes. Unfollowing has no
			// such check.
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				model.favoriteThread(fid);
			}
			break;

		case R.id.post_list_attentioned_button:
			model.unfavoriteThread(fid);
			break;

		case R.id.actionbar_cardlist_all:
			// orderType is set before refresh() because requestPosts reads it to pick the sort
			// key.
			orderType = 0;
			allTab.setTextColor(selectedColor);
			newTab.setTextColor(normalColor);
			bestTab.setTextColor(normalColor);
			voicerTab.setTextColor(normalColor);
			refresh();
			break;

		case R.id.actionbar_cardlist_new:
			orderType = 1;
			allTab.setTextColor(normalColor);
			newTab.setTextColor(selectedColor);
			bestTab.setTextColor(normalColor);
			voicerTab.setTextColor(normalColor);
			refresh();
			break;

		case R.id.actionbar_cardlist_best:
			orderType = 2;
			allTab.setTextColor(normalColor);
			newTab.setTextColor(normalColor);
			bestTab.setTextColor(selectedColor);
			voicerTab.setTextColor(normalColor);
			refresh();
			break;

		case R.id.actionbar_cardlist_voicer:
			orderType = 3;
			allTab.setTextColor(normalColor);
			newTab.setTextColor(normalColor);
			bestTab.setTextColor(normalColor);
			voicerTab.setTextColor(selectedColor);
			refresh();
			break;

		case R.id.circle_rule_area:
			// Passes the current title text, which is the theme name once bindThemeInfo has run.
			ReadMeCircle.start(this, titleText.getText().toString());
			break;

		case R.id.post_card_button:
			PostCardDialog cardDialog = CustomDialogFragment
					.showDialog(this, PostCardDialog.class);
			// The listener is attached to the dialog that showDialog returns.
			cardDialog.setActionListener(new PostCardsListDialogListener(this));
			break;
		}
	}

	// The sticky header only takes over touches while the list is scrolled to its top.
	@Override
	public boolean giveUpTouchEvent(MotionEvent ev) {
		boolean isInTop = false;
		// The header may take the touch only if row 0 is visible and its top edge is not above the
		// list's top. For example, a top of -5 after scrolling 5px means false.
		if (postListView.getFirstVisiblePosition() == 0) {
			View view = postListView.getChildAt(0);
			if (view != null && view.getTop() >= 0) {
				isInTop = true;
			}
		}
		return isInTop;
	}

	/**
	 * Static, so it holds no implicit reference to the activity and reaches it only through the
	 * owner argument.
	 */
	final static private class HeaderHandler extends
			WeakHandler<PostCardsListActivity> {

		public HeaderHandler(PostCardsListActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(PostCardsListActivity owner, Message msg) {
			switch (msg.what) {
			case MSG_HEAD_LOADED:
				owner.bindThemeInfo();
				break;

			case MSG_LIST_LOADED:
				// Pages stamped with an older reload count or carrying null are not appended. The
				// adapter is notified in either case.
				if (msg.obj != null && msg.arg1 == owner.reloads) {
					owner.postList.addAll((List<PostList>) msg.obj);
				}
				owner.postAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onPlaybackStop(int mid, int duration) {
		// Each view is null-checked because onPlaybackStart may not have found a matching tagged
		// view. On stop, the label shows the full duration again.
		if (playIcon != null) {
			playIcon.setImageResource(R.drawable.community_the_play);
		}
		if (progressBar != null) {
			progressBar.setProgress(0);
		}
		if (durationText != null) {
			durationText.setText(duration + "s");
		}

	}

	@Override
	public void onPlaybackStart(int mid, int duration) {
		// The play icon is tagged with the Integer mid; the progress bar and label use string tags
		// built from mid. A row that is not on screen gives null, and the later callbacks then
		// skip it.
		playIcon = (ImageView) postListView.findViewWithTag(mid);
		progressBar = (ProgressBar) postListView.findViewWithTag("progress-"
				+ mid);
		durationText = (TextView) postListView.findViewWithTag("duration-"
				+ mid);
		if (progressBar != null) {
			progressBar.setMax(duration);
		}
		if (playIcon != null) {
			playIcon.setImageResource(R.drawable.community_play);
		}
	}

	/**
	 * Set in onPlaybackStart and read by onProgress and onPlaybackStop, so they always point at
	 * the last post that started playing.
	 */
	private ProgressBar progressBar;
	private TextView durationText;

	@Override
	public void onProgress(int mid, int duration, int remained) {
		if (progressBar != null) {
			// Progress is the elapsed time. For example, duration 30 with 12 remaining sets
			// progress 18 and the label "12s".
			progressBar.setProgress(duration - remained);
		}
		if (durationText != null) {
			durationText.setText(remained + "s");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioPlayer.getInstance().removeListener(this);
	}
}
