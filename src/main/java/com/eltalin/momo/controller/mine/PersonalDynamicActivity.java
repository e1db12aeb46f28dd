/*
 * Shows one user's posts in a paged list with pull-to-refresh; the uid comes from the intent and
 * defaults to the signed-in user. requestPage asks AlbumController for the current page, and
 * DynamicCallback appends the results to dynamics and signals DynamicHandler. The handler either
 * refreshes the adapter or calls reload. reload resets the page, pager and list before requesting
 * page one, and runs both for a reload message and after a post is deleted.
 */
package com.eltalin.momo.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.PersonalDynamicAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.MinePostResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态界面
 */
public class PersonalDynamicActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int PAGE_SIZE = 10;
	private static final int MSG_NOTIFY_DATA = 1;
	/**
	 * Handled the same way as MSG_POST_DELETED: both call reload.
	 */
	static final int MSG_RELOAD = 2;
	private static final int MSG_POST_DELETED = 3;
	private ListView listView;
	private PersonalDynamicAdapter adapter;
	private int uid;
	private EndlessScrollListener pager;
	SwipeRefreshLayout refreshLayout;
	/**
	 * The same list object is given to the adapter, so every change here needs
	 * notifyDataSetChanged to show.
	 */
	List<MinePostResult.MinePost> dynamics = new ArrayList<MinePostResult.MinePost>();
	/**
	 * Counts from 1; reload sets it back to 1.
	 */
	int page = 1;

	AlbumController postRequest = new AlbumController(new DynamicCallback());

	WeakHandler<PersonalDynamicActivity> handler = new DynamicHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_dynamic);
		// Without the extra the screen shows the current user's own posts.
		uid = getIntent().getIntExtra("uid", UserConfig.getInstance()
				.getUserId());
		initViews();
		reload();
	}

	public static void start(Context context, int uid) {
		Intent intent = new Intent(context, PersonalDynamicActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}

	private void initViews() {
		findViewById(R.id.personal_dynamic_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.personal_dynamic_list);
		// The last argument is true only when the posts shown are the signed-in user's own.
		adapter = new PersonalDynamicAdapter(this, dynamics, listView, uid == UserConfig.getInstance().getUserId());

		// 添加头尾部布局
		View view = new View(this);
		// A 14 dp spacer view is added as header and another as footer. They must be added before
		// setAdapter, because the list then wraps the adapter with these views.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(14)));
		listView.addHeaderView(view);
		View footer = new View(this);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(14)));
		listView.addFooterView(footer);

		listView.setAdapter(adapter);
		adapter.setDeleteListener(new PersonalDynamicDeleteListener(this));
		listView.setOnItemClickListener(new PersonalDynamicItemClickListener(this));
		// Built after setAdapter, with the same adapter, list and page size that requestPage
		// sends.
		pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, true, true);
		pager.setScrollListener(new PersonalDynamicTabListener(this));
		initRefresh();
	}
	private void initRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.personal_dynamic_refresh_view);
		refreshLayout.setOnRefreshListener(new PersonalDynamicRefreshListener(this));
		refreshLayout.setColorSchemeResources(
			    android.R.color.holo_blue_bright,
			    android.R.color.holo_green_light,
			    android.R.color.holo_orange_light,
			    android.R.color.holo_red_light);
	}
	private void reload() {
		page = 1;
		pager.clearLoadedPages();
		// Clearing and notifying before the request keeps old posts off the screen while page one
		// loads.
		dynamics.clear();
		adapter.notifyDataSetChanged();
		requestPage();
	}

	final void requestPage() {
		// Own posts are requested with uid 0 and another user's posts with their uid; for example,
		// user 7 viewing uid 42 on the first page sends loadMyPosts(1, 10, 42, screen width).
		postRequest.loadMyPosts(page, PAGE_SIZE, uid == UserConfig
				.getInstance().getUserId() ? 0 : uid, DisplayUtil.getScreenWidth(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_dynamic_back:
			finish();
			break;

		default:
			break;
		}
	}

	class DynamicCallback extends UserCenterResultListener {

		@Override
		public void onThreadDeleted(StatusResult result) {
			super.onThreadDeleted(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					// A successful delete reloads the whole list from page one rather than
					// removing a single item.
					handler.sendEmptyMessage(MSG_POST_DELETED);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onMyPosts(MinePostResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					List<MinePostResult.MinePost> thread = result.getMythreadInfo();
					if (thread != null) {
						// Posts are appended here before the message is sent; the adapter is
						// refreshed only when the handler runs.
						dynamics.addAll(thread);
					}
					// Sent even when the page held no posts, so the adapter is refreshed either
					// way.
					handler.sendEmptyMessage(MSG_NOTIFY_DATA);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	static class DynamicHandler
			extends WeakHandler<PersonalDynamicActivity> {

		public DynamicHandler(PersonalDynamicActivity owner) {
			super(owner);
		}

		@Override
		@SuppressLint("ValidFragment")
		protected void onMessage(PersonalDynamicActivity owner,
				Message msg) {
			switch (msg.what) {
			case MSG_RELOAD:
				owner.reload();
				break;
			case MSG_NOTIFY_DATA:
				owner.adapter.notifyDataSetChanged();
				break;
			case MSG_POST_DELETED:
				owner.reload();
				break;
			}
		}

	}
}
