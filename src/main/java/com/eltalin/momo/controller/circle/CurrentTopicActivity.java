/*
 * Shows one topic: a header with its icon, name, date range and an optional posting button, above
 * a paged list of its posts whose audio clips can be played. onCreate reads the topic id, builds
 * the views, then asks ApiModel for the header and the first page of posts. TopicDataCallback
 * sends each result to TopicHandler as a MSG_HEAD or MSG_LIST message, and the handler binds the
 * header or appends posts to postList and redraws the adapter. postList is shared by the adapter
 * and the handler, and page holds the number of the next page to request.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CurrentTopicAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.PostCardDialog;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.AudioPlayer.PlaybackListener;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;
import com.eltalin.momo.model.entry.CirclePostListResult.ThemeInfo;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CurrentTopicActivity extends BaseActivity implements
		View.OnClickListener, PlaybackListener {

	/**
	 * Message codes: MSG_HEAD means themeInfo is ready to bind, and MSG_LIST carries one page of
	 * posts in obj.
	 */
	private static final int MSG_HEAD = 1;
	private static final int MSG_LIST = 2;

	/**
	 * Posts per request; the same value goes to the paginator and to loadThreadListSecond, so both
	 * agree on page length.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Topic to show, read from the "fid" extra; it stays 0 when the intent carries no extras.
	 */
	int topicId;

	private ImageView topicImage;
	private TextView topicName;
	private TextView topicDate;

	private View plusButton;

	private ListView listView;
	private CurrentTopicAdapter adapter;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Backing list of the adapter; only refresh and the MSG_LIST branch of the handler change it.
	 */
	List<PostList> postList = new ArrayList<PostList>();

	/**
	 * Written by onPostListHead before MSG_HEAD is sent and read by bindTopicHeader, so the header
	 * is bound only after this assignment.
	 */
	ThemeInfo themeInfo;

	ApiModel model = new ApiModel(new TopicDataCallback());

	private WeakHandler<CurrentTopicActivity> handler = new TopicHandler(this);

	SwipeRefreshLayout refreshLayout;

	private EndlessScrollListener paginator;

	/**
	 * 1-based number of the next page to request; refresh resets it to 1.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_topic);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The key matches the one start() puts into the intent.
			topicId = extras.getInt("fid");
		}
		initViews();
		loadTopicInfo();
		// 记得移除监听
		AudioPlayer.getInstance().addListener(this);
	}

	private void initViews() {
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		plusButton = findViewById(R.id.current_topic_plus_button);
		plusButton.setOnClickListener(this);
		TextView commonName = (TextView) findViewById(R.id.actionbar_common_name);
		commonName.setText("话题");
		// The header is inflated with a null parent and added before setAdapter, because older
		// ListView versions reject addHeaderView once an adapter is set; it also becomes row 0,
		// shifting every post's click position by one.
		View head = getLayoutInflater().inflate(R.layout.head_daily_top, null);
		topicImage = (ImageView) head.findViewById(R.id.daily_top_topic_image);
		topicName = (TextView) head.findViewById(R.id.daily_top_topic_name);
		topicDate = (TextView) head.findViewById(R.id.daily_top_topic_date);
		listView = (ListView) findViewById(R.id.current_topic_list);
		adapter = new CurrentTopicAdapter(this, postList, listView);
		listView.addHeaderView(head);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CurrentTopicItemClickListener(this));
		paginator = new EndlessScrollListener(adapter, listView, PAGE_SIZE,
				true, false);
		paginator.setScrollListener(new CurrentTopicPageListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.current_topic_refresh_view);
		refreshLayout.setOnRefreshListener(new CurrentTopicRefreshListener(
				this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		adapter.setListener(new CurrentTopicItemListener(this));
	}

	/**
	 * 获取话题头部信息并刷新帖子列表
	 */
	private void loadTopicInfo() {
		// The header request and the first page request run independently, so their results may
		// arrive in either order; each one has its own message code.
		model.loadThreadInfoByTypeAlt(topicId, 0);
		refresh();
	}

	private void bindTopicHeader() {
		if (themeInfo != null) {
			imageLoader.display(topicImage, themeInfo.getIcon());
			topicName.setText("#" + themeInfo.getName() + "#");
			topicDate.setText(themeInfo.getStarttime() + "~"
					+ themeInfo.getEndtime());
			// Status 1 shows the button that opens the posting dialog; any other status hides it.
			if (themeInfo.getStatus() == 1) {
				plusButton.setVisibility(View.VISIBLE);
			} else {
				plusButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The list is cleared and the adapter notified before the request, so old rows vanish at once.
	 * Clearing the paginator's loaded pages lets it start again from the first page.
	 */
	final void refresh() {
		page = 1;
		postList.clear();
		adapter.notifyDataSetChanged();
		if (paginator != null) {
			paginator.clearLoadedPages();
		}
		loadPosts();
	}

	final void loadPosts() {
		// Both size arguments are one third of the screen width; on a 1080-pixel-wide screen each
		// is 360.
		model.loadThreadListSecond(topicId, "lastpost", page,
				DisplayUtil.getScreenWidth(this) / 3,
				DisplayUtil.getScreenWidth(this) / 3, PAGE_SIZE);
	}

	public static void start(Activity context, int topicId) {
		Intent intent = new Intent(context, CurrentTopicActivity.class);
		intent.putExtra("fid", topicId);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.current_topic_plus_button:
			// The text and action listeners are attached right after the dialog is shown and
			// receive this activity.
			PostCardDialog dialog = CustomDialogFragment
					.showDialog(this, PostCardDialog.class);
			dialog.setTextCallback(new CurrentTopicDialogTextListener(this));
			dialog.setActionListener(new CurrentTopicDialogListener(this));
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops any playing clip when the activity leaves the screen; the playback listener stays
		// registered until onDestroy.
		AudioPlayer.getInstance().stop();
	}

	@Override
	public void onPlaybackStop(int audioId, int duration) {
		// Resets the row remembered by onPlaybackStart: the play icon returns, the bar empties and
		// the label shows the full clip length, for example "15s".
		if (playButton != null) {
			playButton.setImageResource(R.drawable.community_the_play);
		}
		if (playProgress != null) {
			playProgress.setProgress(0);
		}
		if (durationView != null) {
			durationView.setText(duration + "s");
		}	
		
	}

	@Override
	public void onPlaybackStart(int audioId, int duration) {
		// Rows are found by tag: the play button by the Integer audioId, and the bar and label by
		// the "progress-" and "duration-" prefixes. A row that is not on screen yields null, which
		// every later use checks.
		playButton = (ImageView) listView.findViewWithTag(audioId);
		playProgress = (ProgressBar) listView.findViewWithTag("progress-"
				+ audioId);
		durationView = (TextView) listView.findViewWithTag("duration-"
				+ audioId);
		if (playProgress != null) {
			playProgress.setMax(duration);
		}
		if (playButton != null) {
			playButton.setImageResource(R.drawable.community_play);
		}	
	}

	@Override
	public void onProgress(int audioId, int duration, int progress) {
		if (playProgress != null) {
			// The bar counts down while the label shows elapsed seconds: with duration 10 and
			// progress 3, the bar stands at 7 of 10 and the label reads "3s".
			playProgress.setProgress(duration - progress);
		}
		if (durationView != null) {
			durationView.setText(progress + "s");
		}	
	}

	/**
	 * 播放中的条目
	 */
	private ImageView playButton;
	/**
	 * These are set together by onPlaybackStart and read by onProgress and onPlaybackStop; they
	 * are null until a clip starts.
	 */
	private ProgressBar playProgress;
	private TextView durationView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addListener call made in onCreate.
		AudioPlayer.getInstance().removeListener(this);
	}

	private class TopicDataCallback extends CircleResultListener {

		@Override
		public void onPostList(CirclePostListResult result) {
			if (result != null) {
				// A status other than 1 is shown as a toast with the result's content text, and
				// the page is dropped; a null result is ignored.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<PostList> list = result.getThreadLists();
					// Pages are handed to the handler, which appends them on the UI thread and
					// then tells the adapter, so refresh() must clear the list before any new
					// page arrives.
					// MSG_LIST is sent even when the page is empty, so the adapter still redraws
					// after a refresh that returns nothing.
					handler.sendMessage(handler.obtainMessage(MSG_LIST, list));
				}
			}
		}

		@Override
		public void onPostListHead(CirclePostListHeadResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					themeInfo = result.getThreadInfo();
					handler.sendEmptyMessage(MSG_HEAD);
				}
			}
		}

	}

	/**
	 * Static, so it holds no implicit reference to the activity; onMessage receives the activity
	 * as a parameter.
	 */
	private static class TopicHandler extends
			WeakHandler<CurrentTopicActivity> {

		public TopicHandler(CurrentTopicActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(CurrentTopicActivity activity,
				Message msg) {
			switch (msg.what) {
			case MSG_HEAD:
				activity.bindTopicHeader();
				break;
			case MSG_LIST:
				// A null page skips the append but still redraws the list.
				if (msg.obj != null) {
					activity.postList.addAll((List<PostList>) msg.obj);
				}
				activity.adapter.notifyDataSetChanged();
				break;
			}
		}

	}

}
