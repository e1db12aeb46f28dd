/*
 * Shows event announcements: a header image above a paged list of posts that can carry audio
 * clips. The header and the list are both loaded for the fixed id 95. BulletinCallback turns each
 * result into a MSG_HEAD or MSG_LIST message for BulletinHandler, which binds the header icon or
 * appends to postList and redraws. refresh resets the page counter, the list and the paginator
 * before requesting page one. The activity registers as a PlaybackListener in onCreate,
 * unregisters in onDestroy, and tracks the row of the clip that is playing.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EventBulletinAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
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

/**
 * 活动公告界面
 */
public class EventBulletinActivity extends BaseActivity implements
		View.OnClickListener, PlaybackListener {

	/**
	 * Message codes: MSG_HEAD means themeInfo is set, and MSG_LIST carries one page of posts in
	 * obj.
	 */
	private static final int MSG_HEAD = 1;
	private static final int MSG_LIST = 2;

	private static final int PAGE_SIZE = 10;

	private ListView listView;
	private EventBulletinAdapter adapter;
	private ImageView headIcon;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Backing list of the adapter; only refresh and the MSG_LIST branch change it.
	 */
	List<PostList> postList = new ArrayList<PostList>();

	/**
	 * Set by onPostListHead just before MSG_HEAD is sent; bindHeader reads it.
	 */
	private ThemeInfo themeInfo;

	ApiModel model = new ApiModel(new BulletinCallback());

	private WeakHandler<EventBulletinActivity> handler = new BulletinHandler(
			this);

	SwipeRefreshLayout refreshLayout;

	private EndlessScrollListener paginator;

	/**
	 * 1-based number of the next page to request; refresh resets it to 1.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_bulletin);
		initViews();
		loadHeader();
		// 记得移除监听
		AudioPlayer.getInstance().addListener(this);
	}

	private void initViews() {
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		TextView commonName = (TextView) findViewById(R.id.actionbar_common_name);
		commonName.setText("活动公告");
		// The header is added before setAdapter, since older ListView versions reject
		// addHeaderView after an adapter is set; as row 0 it shifts post click positions by one.
		View head = LayoutInflater.from(this).inflate(
				R.layout.head_event_bulletin, null);
		listView = (ListView) findViewById(R.id.event_bulletin_listview);
		listView.addHeaderView(head);
		adapter = new EventBulletinAdapter(this, postList, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EventBulletinItemClickListener(
				this));
		headIcon = (ImageView) head.findViewById(R.id.head_event_bulletin_icon);
		paginator = new EndlessScrollListener(adapter, listView, PAGE_SIZE,
				true, false);
		paginator.setScrollListener(new EventBulletinPageListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.event_bulletin_refresh_view);
		refreshLayout
				.setOnRefreshListener(new EventBulletinRefreshListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		adapter.setListener(new EventBulletinItemListener(this));
	}

	private void loadHeader() {
		// The header and the list both use the id 95, so changing one call means changing the
		// other as well.
		model.loadThreadInfoByType(95, 0);
		refresh();
	}

	private void bindHeader() {
		imageLoader.display(headIcon, themeInfo.getIcon());
	}

	/**
	 * The list is cleared and redrawn before the request so stale rows disappear, and the
	 * paginator forgets its loaded pages so paging restarts at page one.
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
		// The two size arguments are the full screen width and the value of dpToPx(300).
		model.loadThreadListAlt(95, "lastpost", page,
				DisplayUtil.getScreenWidth(this), DisplayUtil.dpToPx(300.0F),
				PAGE_SIZE);
	}

	public static void start(Activity context) {
		context.startActivity(new Intent(context, EventBulletinActivity.class));
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so it is the only case handled.
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		}
	}

	@Override
	public void onPlaybackStop(int audioId, int duration) {
		// Restores the remembered row: the play icon returns, the bar is emptied and the label
		// shows the clip's full length in seconds.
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
		// Rows are located by tag: the Integer audioId for the button, and the "progress-" and
		// "duration-" prefixed strings for the bar and label. A row that is off screen gives null.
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
			// The bar counts down while the label counts up: with duration 20 and progress 5, the
			// bar is at 15 of 20 and the label reads "5s".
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
	private ProgressBar playProgress;
	/**
	 * Filled in by onPlaybackStart and used by onProgress and onPlaybackStop; each may be null.
	 */
	private TextView durationView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addListener call made in onCreate.
		AudioPlayer.getInstance().removeListener(this);
	}

	private class BulletinCallback extends CircleResultListener {

		@Override
		public void onPostList(CirclePostListResult result) {
			if (result != null) {
				// A status other than 1 shows the result's content text as a toast and drops the
				// page; a null result is ignored.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<PostList> list = result.getThreadLists();
					// Message.obtain takes a message from the shared pool; what and obj carry the
					// code and the page.
					Message msg = Message.obtain();
					msg.what = MSG_LIST;
					msg.obj = list;
					handler.sendMessage(msg);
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

	private static class BulletinHandler extends
			WeakHandler<EventBulletinActivity> {

		public BulletinHandler(EventBulletinActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(EventBulletinActivity activity,
				Message msg) {
			switch (msg.what) {
			case MSG_HEAD:
				activity.bindHeader();
				break;
			case MSG_LIST:
				// A null page skips the append, but the adapter is still notified.
				if (msg.obj != null) {
					activity.postList.addAll((List<PostList>) msg.obj);
				}
				activity.adapter.notifyDataSetChanged();
				break;
			}
		}

	}

}
