/*
 * Lists daily topics ten at a time, with pull-to-refresh and endless scrolling. onCreate builds
 * the list and the refresh view, then calls reload, which resets topicList and page and asks
 * ApiModel for page one. TopicListCallback forwards each page to TopicListHandler, which appends
 * it to topicList and redraws the adapter. The handler also accepts MSG_REFRESH, which runs reload
 * again.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.DailyTopicAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.AllTopicListDataResult;
import com.eltalin.momo.model.entry.AllTopicListDataResult.AllTopicListData;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日话题界面
 * 
 */
public class DailyTopicActivity extends BaseActivity {

	private static final int PAGE_SIZE = 10;

	private ListView listView;

	private DailyTopicAdapter adapter;

	/**
	 * Backing list of the adapter; only reload and the MSG_LIST branch change it.
	 */
	List<AllTopicListDataResult.AllTopicListData> topicList = new ArrayList<AllTopicListDataResult.AllTopicListData>();

	private static final int MSG_LIST = 1;
	/**
	 * Package-visible, unlike MSG_LIST, so code elsewhere in the package can post it to run reload
	 * through the handler.
	 */
	static final int MSG_REFRESH = 2;

	SwipeRefreshLayout refreshLayout;

	private EndlessScrollListener paginator;

	private ApiModel model = new ApiModel(new TopicListCallback());

	TopicListHandler handler = new TopicListHandler(this);

	/**
	 * 1-based number of the page loadTopics requests; reload sets it to 1.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_topic);
		customCommonActionBar("每日话题");

		initList();

		initRefresh();

		reload();

	}

	private void initList() {
		listView = (ListView) findViewById(R.id.dailytopic_listview);
		adapter = new DailyTopicAdapter(this, topicList);
		listView.setAdapter(adapter);
		paginator = new EndlessScrollListener(adapter, listView, PAGE_SIZE,
				false, false);
		paginator.setScrollListener(new DailyTopicPageListener(this));
		listView.setOnItemClickListener(new DailyTopicItemClickListener(this));
	}

	private void initRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dailytopic_refresh_view);
		refreshLayout.setOnRefreshListener(new DailyTopicRefreshListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * topicList is cleared before the request, so the new first page is not appended to old rows.
	 * The adapter redraw and the paginator reset run only when the paginator exists, which it does
	 * once initList has run.
	 */
	private void reload() {
		topicList.clear();
		page = 1;
		if (paginator != null) {
			adapter.notifyDataSetChanged();
			paginator.clearLoadedPages();
		}
		loadTopics();
	}

	final void loadTopics() {
		model.loadTopicList(page, PAGE_SIZE);
	}

	public static void start(Activity context) {
		context.startActivity(new Intent(context, DailyTopicActivity.class));
	}

	class TopicListCallback extends CircleResultListener {

		@Override
		public void onTopicList(AllTopicListDataResult result) {
			if (result != null) {
				// A status other than 1 becomes a toast with the result's content text, and
				// nothing is added; a null result is ignored.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<AllTopicListData> list = result.getThreadInfo();
					// Pages are handed to the handler, which appends them to topicList and
					// notifies the adapter on the UI thread. An empty or null page still triggers
					// a redraw.
					handler.obtainMessage(MSG_LIST, list).sendToTarget();
				}
			}
		}

	}

	static class TopicListHandler extends WeakHandler<DailyTopicActivity> {

		public TopicListHandler(DailyTopicActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(DailyTopicActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_LIST:
				// A null page skips the append, but the adapter is still notified.
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					List<AllTopicListData> list = (List<AllTopicListData>) msg.obj;
					activity.topicList.addAll(list);
				}
				activity.adapter.notifyDataSetChanged();
				break;
			case MSG_REFRESH:
				activity.reload();
				break;
			}
		}

	}

}
